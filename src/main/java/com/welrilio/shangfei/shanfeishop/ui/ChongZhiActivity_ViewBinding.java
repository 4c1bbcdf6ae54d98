/*
 * Butter Knife binding for ChongZhiActivity. The constructors look up the amount field, the finish
 * text and the root layout in a view tree and assign them to the activity, and unbind clears the
 * three fields and can run only once.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

public class ChongZhiActivity_ViewBinding implements Unbinder {
  private ChongZhiActivity target;

  @UiThread
  public ChongZhiActivity_ViewBinding(ChongZhiActivity target) {
    // Without an explicit source view, the lookup runs over the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongZhiActivity_ViewBinding(ChongZhiActivity target, View source) {
    this.target = target;

    // Throws if jine_et is missing or is not an EditText, and the message names the field jineEt.
    target.jineEt = Utils.findRequiredViewAsType(source, R.id.jine_et, "field 'jineEt'", EditText.class);
    target.wanchengTv = Utils.findRequiredViewAsType(source, R.id.wancheng_tv, "field 'wanchengTv'", TextView.class);
    target.activityChongZhi = Utils.findRequiredViewAsType(source, R.id.activity_chong_zhi, "field 'activityChongZhi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongZhiActivity target = this.target;
    // After a successful unbind target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jineEt = null;
    target.wanchengTv = null;
    target.activityChongZhi = null;
  }
}
