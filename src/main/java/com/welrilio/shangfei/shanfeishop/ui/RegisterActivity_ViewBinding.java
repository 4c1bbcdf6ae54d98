/*
 * Binds and unbinds RegisterActivity's five view fields for Butter Knife. The one-argument
 * constructor searches under the window's decor view, while the two-argument one takes any root
 * view. Either throws if an id is missing or the view has another type. unbind nulls the same
 * fields and may run only once.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.yzmEt = Utils.findRequiredViewAsType(source, R.id.yzm_et, "field 'yzmEt'", EditText.class);
    target.getyzmBtn = Utils.findRequiredViewAsType(source, R.id.getyzm_btn, "field 'getyzmBtn'", TextView.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'registerBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target doubles as the bound flag: it is cleared on the first unbind, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.yzmEt = null;
    target.getyzmBtn = null;
    target.passwordEt = null;
    target.registerBtn = null;
  }
}
