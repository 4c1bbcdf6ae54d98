/*
 * Butter Knife binding for UpdatePhoneActivity: the root LinearLayout, the phone and code fields,
 * the code button and the finish button. Each lookup throws if the id is missing or the view has
 * another type, so this layout must contain all five ids. unbind nulls them once and throws if
 * called again.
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

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target, View source) {
    this.target = target;

    target.activityUpdatePhone = Utils.findRequiredViewAsType(source, R.id.activity_update_phone, "field 'activityUpdatePhone'", LinearLayout.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.yzmEt = Utils.findRequiredViewAsType(source, R.id.yzm_et, "field 'yzmEt'", EditText.class);
    target.getyzmBtn = Utils.findRequiredViewAsType(source, R.id.getyzm_btn, "field 'getyzmBtn'", TextView.class);
    target.overBtn = Utils.findRequiredViewAsType(source, R.id.over_btn, "field 'overBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    // A null target means unbind already ran, and the exception makes a double unbind fail at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityUpdatePhone = null;
    target.phoneEt = null;
    target.yzmEt = null;
    target.getyzmBtn = null;
    target.overBtn = null;
  }
}
