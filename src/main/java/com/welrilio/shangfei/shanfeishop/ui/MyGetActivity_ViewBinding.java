/*
 * Binds MyGetActivity's total earnings text, its four category views and its root layout by id,
 * and clears those fields again on unbind. Passing only the activity searches its window's decor
 * view. Every lookup requires the view to be present and of the stated class, and the quoted field
 * name identifies which lookup failed.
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

public class MyGetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind nulls it first, so a second unbind throws IllegalStateException
   * instead of clearing again.
   */
  private MyGetActivity target;

  @UiThread
  public MyGetActivity_ViewBinding(MyGetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGetActivity_ViewBinding(MyGetActivity target, View source) {
    // Stored before the lookups so that unbind can reach the same activity later.
    this.target = target;

    target.shouyiMoney = Utils.findRequiredViewAsType(source, R.id.shouyi_money, "field 'shouyiMoney'", TextView.class);
    target.myDakaGet = Utils.findRequiredViewAsType(source, R.id.my_daka_get, "field 'myDakaGet'", TextView.class);
    target.companyDakaGet = Utils.findRequiredViewAsType(source, R.id.company_daka_get, "field 'companyDakaGet'", TextView.class);
    target.myWelcomeGet = Utils.findRequiredViewAsType(source, R.id.my_welcome_get, "field 'myWelcomeGet'", TextView.class);
    target.companyWelcomeGet = Utils.findRequiredViewAsType(source, R.id.company_welcome_get, "field 'companyWelcomeGet'", TextView.class);
    target.activityMyGet = Utils.findRequiredViewAsType(source, R.id.activity_my_get, "field 'activityMyGet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shouyiMoney = null;
    target.myDakaGet = null;
    target.companyDakaGet = null;
    target.myWelcomeGet = null;
    target.companyWelcomeGet = null;
    target.activityMyGet = null;
  }
}
