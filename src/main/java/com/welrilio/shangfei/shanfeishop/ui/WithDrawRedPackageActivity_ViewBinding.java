/*
 * Butter Knife binding for WithDrawRedPackageActivity's amount text and withdraw button. Both must
 * exist in the layout with these types or the constructor throws, and unbind clears them once.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

public class WithDrawRedPackageActivity_ViewBinding implements Unbinder {
  private WithDrawRedPackageActivity target;

  @UiThread
  public WithDrawRedPackageActivity_ViewBinding(WithDrawRedPackageActivity target) {
    // Looks the views up under the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawRedPackageActivity_ViewBinding(WithDrawRedPackageActivity target, View source) {
    this.target = target;

    target.withdrawRedAmount = Utils.findRequiredViewAsType(source, R.id.withdraw_red_amount, "field 'withdrawRedAmount'", TextView.class);
    target.withdrawRedBtn = Utils.findRequiredViewAsType(source, R.id.withdraw_red_btn, "field 'withdrawRedBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawRedPackageActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawRedAmount = null;
    target.withdrawRedBtn = null;
  }
}
