/*
 * Connects AllGetActivity's annotated view fields to the views in its layout and releases them
 * again. The constructor finds each view by id under the given root and casts it to the field's
 * type. It fails with an exception naming the field if a view is missing or of another type.
 * unbind clears the fields and the stored target, so a second call throws.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.view.RefreshListView;

public class AllGetActivity_ViewBinding implements Unbinder {
  private AllGetActivity target;

  @UiThread
  public AllGetActivity_ViewBinding(AllGetActivity target) {
    // The one-argument form searches the window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllGetActivity_ViewBinding(AllGetActivity target, View source) {
    this.target = target;

    target.getRfv = Utils.findRequiredViewAsType(source, R.id.get_rfv, "field 'getRfv'", RefreshListView.class);
    target.getSrl = Utils.findRequiredViewAsType(source, R.id.get_srl, "field 'getSrl'", SwipeRefreshLayout.class);
    target.allGetTv = Utils.findRequiredViewAsType(source, R.id.all_get_tv, "field 'allGetTv'", TextView.class);
    target.yufeiGetTv = Utils.findRequiredViewAsType(source, R.id.yufei_get_tv, "field 'yufeiGetTv'", TextView.class);
    target.youdaoGetTv = Utils.findRequiredViewAsType(source, R.id.youdao_get_tv, "field 'youdaoGetTv'", TextView.class);
    target.activityAllGet = Utils.findRequiredViewAsType(source, R.id.activity_all_get, "field 'activityAllGet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllGetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getRfv = null;
    target.getSrl = null;
    target.allGetTv = null;
    target.yufeiGetTv = null;
    target.youdaoGetTv = null;
    target.activityAllGet = null;
  }
}
