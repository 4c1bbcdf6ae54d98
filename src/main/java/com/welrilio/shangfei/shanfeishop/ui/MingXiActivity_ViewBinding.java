/*
 * Looks up the six views of MingXiActivity's layout by id, writes them into the activity's fields,
 * and clears them again on unbind. The constructor that takes only the activity searches from its
 * window's decor view. Each lookup requires the view to exist and to match the given class, and
 * the quoted field name identifies which lookup failed. unbind drops the held target first, so a
 * second call throws instead of clearing the fields twice.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

public class MingXiActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null afterwards, which marks the bindings as cleared.
   */
  private MingXiActivity target;

  @UiThread
  public MingXiActivity_ViewBinding(MingXiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MingXiActivity_ViewBinding(MingXiActivity target, View source) {
    this.target = target;

    target.allBtn = Utils.findRequiredViewAsType(source, R.id.all_btn, "field 'allBtn'", TextView.class);
    target.zhichuBtn = Utils.findRequiredViewAsType(source, R.id.zhichu_btn, "field 'zhichuBtn'", TextView.class);
    target.recieveBtn = Utils.findRequiredViewAsType(source, R.id.recieve_btn, "field 'recieveBtn'", TextView.class);
    target.mingxiLv = Utils.findRequiredViewAsType(source, R.id.mingxi_lv, "field 'mingxiLv'", ListView.class);
    target.mingxiSrl = Utils.findRequiredViewAsType(source, R.id.mingxi_srl, "field 'mingxiSrl'", SwipeRefreshLayout.class);
    target.activityMingXi = Utils.findRequiredViewAsType(source, R.id.activity_ming_xi, "field 'activityMingXi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MingXiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allBtn = null;
    target.zhichuBtn = null;
    target.recieveBtn = null;
    target.mingxiLv = null;
    target.mingxiSrl = null;
    target.activityMingXi = null;
  }
}
