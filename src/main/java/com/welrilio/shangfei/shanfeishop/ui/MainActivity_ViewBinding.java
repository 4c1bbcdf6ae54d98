/*
 * Binds MainActivity's two radio buttons, their RadioGroup and the FrameLayout container by id,
 * and clears those four fields on unbind.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Using the decor view as the root means the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // All four lookups are required: a missing id or a view of another class throws, and the
    // message names the field.
    target.homeRedPacket = Utils.findRequiredViewAsType(source, R.id.home_red_packet, "field 'homeRedPacket'", RadioButton.class);
    target.homeWallet = Utils.findRequiredViewAsType(source, R.id.home_wallet, "field 'homeWallet'", RadioButton.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", FrameLayout.class);
    target.mainRg = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'mainRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // unbind works only once; after the first call target is null and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRedPacket = null;
    target.homeWallet = null;
    target.mainContainer = null;
    target.mainRg = null;
  }
}
