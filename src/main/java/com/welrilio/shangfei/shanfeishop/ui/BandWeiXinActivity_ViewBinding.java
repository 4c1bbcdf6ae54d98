/*
 * Connects the bind button and root layout of the WeChat screen to fields of a BandWeiXinActivity
 * and nulls them on unbind. The lookup of either view fails at construction if that view is
 * missing or of another type.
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

public class BandWeiXinActivity_ViewBinding implements Unbinder {
  private BandWeiXinActivity target;

  @UiThread
  public BandWeiXinActivity_ViewBinding(BandWeiXinActivity target) {
    // Searches the activity's decor view, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BandWeiXinActivity_ViewBinding(BandWeiXinActivity target, View source) {
    this.target = target;

    target.bandWeixinTv = Utils.findRequiredViewAsType(source, R.id.band_weixin_tv, "field 'bandWeixinTv'", TextView.class);
    target.activityBandWeiXin = Utils.findRequiredViewAsType(source, R.id.activity_band_wei_xin, "field 'activityBandWeiXin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BandWeiXinActivity target = this.target;
    // Reading the target into a local, then nulling the field, makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bandWeixinTv = null;
    target.activityBandWeiXin = null;
  }
}
