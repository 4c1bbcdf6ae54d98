/*
 * Binds the four TextViews of PayActvityActivity by resource id and clears them again on unbind.
 * The one-argument constructor searches from the window's decor view, so the content view must
 * already be set. findRequiredViewAsType fails if an id is missing or its view is not a TextView.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

public class PayActvityActivity_ViewBinding implements Unbinder {
  private PayActvityActivity target;

  @UiThread
  public PayActvityActivity_ViewBinding(PayActvityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActvityActivity_ViewBinding(PayActvityActivity target, View source) {
    this.target = target;

    target.wexPay = Utils.findRequiredViewAsType(source, R.id.wex_pay, "field 'wexPay'", TextView.class);
    target.aliPay = Utils.findRequiredViewAsType(source, R.id.ali_pay, "field 'aliPay'", TextView.class);
    target.cancleBtn = Utils.findRequiredViewAsType(source, R.id.cancle_btn, "field 'cancleBtn'", TextView.class);
    target.moneyPackage = Utils.findRequiredViewAsType(source, R.id.money_package, "field 'moneyPackage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActvityActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.wexPay = null;
    target.aliPay = null;
    target.cancleBtn = null;
    target.moneyPackage = null;
  }
}
