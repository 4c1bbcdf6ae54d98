/*
 * Fills ForgetPasswordActivity's seven view fields by id and nulls them all on unbind. These are
 * the phone and code inputs, the two password inputs, the get-code and submit buttons, and the
 * root layout. This binder attaches no listeners, so clicks on getyzmBtn and regiterBtn are not
 * wired here.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches the decor view, so this must run after the activity's layout is set; otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class such as a TextView where
    // EditText is expected, throws with the quoted field name.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.yzmEt = Utils.findRequiredViewAsType(source, R.id.yzm_et, "field 'yzmEt'", EditText.class);
    target.getyzmBtn = Utils.findRequiredViewAsType(source, R.id.getyzm_btn, "field 'getyzmBtn'", TextView.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.surepasswordEt = Utils.findRequiredViewAsType(source, R.id.surepassword_et, "field 'surepasswordEt'", EditText.class);
    target.regiterBtn = Utils.findRequiredViewAsType(source, R.id.regiter_btn, "field 'regiterBtn'", TextView.class);
    target.activityForgetPassword = Utils.findRequiredViewAsType(source, R.id.activity_forget_password, "field 'activityForgetPassword'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.yzmEt = null;
    target.getyzmBtn = null;
    target.passwordEt = null;
    target.surepasswordEt = null;
    target.regiterBtn = null;
    target.activityForgetPassword = null;
  }
}
