/*
 * Connects three views of the password screen's layout to fields of a BandPasswordActivity, then
 * clears them again. A constructor looks up each view by id under a source view, and unbind
 * releases them, so each binding object is built once and unbound at most once.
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

import lsp.com.lib.PasswordInputEdt;

public class BandPasswordActivity_ViewBinding implements Unbinder {
  private BandPasswordActivity target;

  @UiThread
  public BandPasswordActivity_ViewBinding(BandPasswordActivity target) {
    // With no source given, the lookups search the activity's whole window decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BandPasswordActivity_ViewBinding(BandPasswordActivity target, View source) {
    this.target = target;

    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", PasswordInputEdt.class);
    target.wanchengTv = Utils.findRequiredViewAsType(source, R.id.wancheng_tv, "field 'wanchengTv'", TextView.class);
    target.activityBandPassword = Utils.findRequiredViewAsType(source, R.id.activity_band_password, "field 'activityBandPassword'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BandPasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, which exposes double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt = null;
    target.wanchengTv = null;
    target.activityBandPassword = null;
  }
}
