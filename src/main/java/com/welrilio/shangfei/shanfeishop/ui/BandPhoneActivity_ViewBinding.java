/*
 * Connects the five views of the phone-binding layout to fields of a BandPhoneActivity and clears
 * them on unbind. The views are the number and code inputs, the get-code and finish buttons, and
 * the root layout. Each lookup is required: a missing id or a wrong view type fails at
 * construction and names the field.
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

public class BandPhoneActivity_ViewBinding implements Unbinder {
  private BandPhoneActivity target;

  @UiThread
  public BandPhoneActivity_ViewBinding(BandPhoneActivity target) {
    // Defaults the source to the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BandPhoneActivity_ViewBinding(BandPhoneActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the view is missing or has
    // another type.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.getyzmBtn = Utils.findRequiredViewAsType(source, R.id.getyzm_btn, "field 'getyzmBtn'", TextView.class);
    target.yzmEt = Utils.findRequiredViewAsType(source, R.id.yzm_et, "field 'yzmEt'", EditText.class);
    target.phoneOverBtn = Utils.findRequiredViewAsType(source, R.id.phone_over_btn, "field 'phoneOverBtn'", TextView.class);
    target.activityBandPhone = Utils.findRequiredViewAsType(source, R.id.activity_band_phone, "field 'activityBandPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BandPhoneActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.getyzmBtn = null;
    target.yzmEt = null;
    target.phoneOverBtn = null;
    target.activityBandPhone = null;
  }
}
