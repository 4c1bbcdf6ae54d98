/*
 * Binds MyCountActivity's balance text, withdraw button and root layout by id, and clears them on
 * unbind. The one-argument constructor searches the activity's decor view. Each lookup fails if
 * the view is missing or has the wrong type, and names the field in its message.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

public class MyCountActivity_ViewBinding implements Unbinder {
  private MyCountActivity target;

  @UiThread
  public MyCountActivity_ViewBinding(MyCountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCountActivity_ViewBinding(MyCountActivity target, View source) {
    this.target = target;

    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.tixianBtn = Utils.findRequiredViewAsType(source, R.id.tixian_btn, "field 'tixianBtn'", TextView.class);
    target.activityMyCount = Utils.findRequiredViewAsType(source, R.id.activity_my_count, "field 'activityMyCount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws instead of running twice.
    this.target = null;

    target.countTv = null;
    target.tixianBtn = null;
    target.activityMyCount = null;
  }
}
