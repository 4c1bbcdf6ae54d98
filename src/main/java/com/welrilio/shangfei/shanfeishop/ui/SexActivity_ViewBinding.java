/*
 * Binds SexActivity's two option rows and its root layout by id, and clears those fields again on
 * unbind. No listeners are attached here, because SexActivity sets its own in initLisenter.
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

public class SexActivity_ViewBinding implements Unbinder {
  private SexActivity target;

  @UiThread
  public SexActivity_ViewBinding(SexActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexActivity_ViewBinding(SexActivity target, View source) {
    this.target = target;

    target.manTv = Utils.findRequiredViewAsType(source, R.id.man_tv, "field 'manTv'", TextView.class);
    target.womanTv = Utils.findRequiredViewAsType(source, R.id.woman_tv, "field 'womanTv'", TextView.class);
    target.activitySex = Utils.findRequiredViewAsType(source, R.id.activity_sex, "field 'activitySex'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexActivity target = this.target;
    // A second unbind throws, because the first call has already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manTv = null;
    target.womanTv = null;
    target.activitySex = null;
  }
}
