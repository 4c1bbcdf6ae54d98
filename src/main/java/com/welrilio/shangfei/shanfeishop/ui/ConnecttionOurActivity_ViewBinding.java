/*
 * Butter Knife binding for ConnecttionOurActivity. Given a view tree, the constructors assign the
 * call button, the phone text, the connection button and the root layout to the activity's fields,
 * and unbind nulls those same four fields. A second call to unbind throws instead of repeating the
 * clearing.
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

public class ConnecttionOurActivity_ViewBinding implements Unbinder {
  private ConnecttionOurActivity target;

  @UiThread
  public ConnecttionOurActivity_ViewBinding(ConnecttionOurActivity target) {
    // Delegates to the two-argument constructor with the decor view, so the ids are resolved in
    // the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnecttionOurActivity_ViewBinding(ConnecttionOurActivity target, View source) {
    this.target = target;

    // The call and connection buttons are bound as LinearLayouts, not Button views, so the layout
    // has to declare them with that type.
    target.callBtn = Utils.findRequiredViewAsType(source, R.id.call_btn, "field 'callBtn'", LinearLayout.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.connectionBtn = Utils.findRequiredViewAsType(source, R.id.connection_btn, "field 'connectionBtn'", LinearLayout.class);
    target.activityConnecttionOur = Utils.findRequiredViewAsType(source, R.id.activity_connecttion_our, "field 'activityConnecttionOur'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnecttionOurActivity target = this.target;
    // target is cleared before the fields are nulled, so any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callBtn = null;
    target.phoneTv = null;
    target.connectionBtn = null;
    target.activityConnecttionOur = null;
  }
}
