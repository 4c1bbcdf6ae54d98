/*
 * Butter Knife binding for CountActivity. The constructors resolve seven views in a given tree and
 * assign them to the activity's fields: three TextViews, three RelativeLayout rows and the root
 * LinearLayout. unbind nulls every one of those fields, and a second call throws
 * IllegalStateException.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

public class CountActivity_ViewBinding implements Unbinder {
  private CountActivity target;

  @UiThread
  public CountActivity_ViewBinding(CountActivity target) {
    // With no source view given, the decor view is searched, so every id has to exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountActivity_ViewBinding(CountActivity target, View source) {
    this.target = target;

    // Each lookup checks the id and the type, and throws with the quoted field name when a view is
    // missing or has a different class.
    target.wxNumberTv = Utils.findRequiredViewAsType(source, R.id.wx_number_tv, "field 'wxNumberTv'", TextView.class);
    target.weixinBtn = Utils.findRequiredViewAsType(source, R.id.weixin_btn, "field 'weixinBtn'", RelativeLayout.class);
    target.alipayTv = Utils.findRequiredViewAsType(source, R.id.alipay_tv, "field 'alipayTv'", TextView.class);
    target.phoneBtn = Utils.findRequiredViewAsType(source, R.id.phone_btn, "field 'phoneBtn'", RelativeLayout.class);
    target.psswordNumberTv = Utils.findRequiredViewAsType(source, R.id.pssword_number_tv, "field 'psswordNumberTv'", TextView.class);
    // password_tv is cast to RelativeLayout, so the layout has to declare that id as a
    // RelativeLayout even though its name suggests a TextView.
    target.passwordTv = Utils.findRequiredViewAsType(source, R.id.password_tv, "field 'passwordTv'", RelativeLayout.class);
    target.activityCount = Utils.findRequiredViewAsType(source, R.id.activity_count, "field 'activityCount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountActivity target = this.target;
    // This guard makes unbind single-use: the first call nulls target and the second fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views after unbind.
    target.wxNumberTv = null;
    target.weixinBtn = null;
    target.alipayTv = null;
    target.phoneBtn = null;
    target.psswordNumberTv = null;
    target.passwordTv = null;
    target.activityCount = null;
  }
}
