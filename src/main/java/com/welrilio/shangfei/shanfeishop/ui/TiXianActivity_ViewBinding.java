/*
 * Butter Knife binding that looks up the eleven annotated views of TiXianActivity in its window,
 * casts each to its field type and assigns it. TiXianActivity creates this binding through
 * ButterKnife.bind in onCreate, right after setContentView, because every lookup needs the
 * inflated layout. The rows, text views and inputs assigned here are the ones that the activity's
 * listeners change and read: the channel rows, the amount and account inputs, and the Alipay
 * section. unbind reverses this by nulling each field, and because it first clears its own target
 * reference, a second call throws instead of running twice.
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

// Generated code from Butter Knife. Do not modify!
public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // The decor view serves as the search root, so any id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or the view is not of the stated type.
    // The quoted field name goes into the error message.
    target.weixinTv = Utils.findRequiredViewAsType(source, R.id.weixin_tv, "field 'weixinTv'", TextView.class);
    target.aliPayTv = Utils.findRequiredViewAsType(source, R.id.ali_pay_tv, "field 'aliPayTv'", TextView.class);
    target.jineEt = Utils.findRequiredViewAsType(source, R.id.jine_et, "field 'jineEt'", EditText.class);
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
    target.tixianTv = Utils.findRequiredViewAsType(source, R.id.tixian_tv, "field 'tixianTv'", TextView.class);
    target.activityTiXian = Utils.findRequiredViewAsType(source, R.id.activity_ti_xian, "field 'activityTiXian'", LinearLayout.class);
    target.weixinLl = Utils.findRequiredViewAsType(source, R.id.weixin_ll, "field 'weixinLl'", LinearLayout.class);
    target.aliPayLl = Utils.findRequiredViewAsType(source, R.id.ali_pay_ll, "field 'aliPayLl'", LinearLayout.class);
    target.aliPayEt = Utils.findRequiredViewAsType(source, R.id.ali_pay_et, "field 'aliPayEt'", EditText.class);
    target.repeateAliPayEt = Utils.findRequiredViewAsType(source, R.id.repeate_ali_pay_et, "field 'repeateAliPayEt'", EditText.class);
    target.aliPayStadus = Utils.findRequiredViewAsType(source, R.id.ali_pay_stadus, "field 'aliPayStadus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianActivity target = this.target;
    // This guard makes unbind valid only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weixinTv = null;
    target.aliPayTv = null;
    target.jineEt = null;
    target.allMoney = null;
    target.tixianTv = null;
    target.activityTiXian = null;
    target.weixinLl = null;
    target.aliPayLl = null;
    target.aliPayEt = null;
    target.repeateAliPayEt = null;
    target.aliPayStadus = null;
  }
}
