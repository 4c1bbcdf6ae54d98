/*
 * Attaches HomeContentFragment's list and empty-state views from its inflated layout, and nulls
 * them again on unbind. The fragment calls unbind once, from onDestroyView.
 */
package com.welrilio.shangfei.shanfeishop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

public class HomeContentFragment_ViewBinding implements Unbinder {
  private HomeContentFragment target;

  @UiThread
  public HomeContentFragment_ViewBinding(HomeContentFragment target, View source) {
    this.target = target;

    target.homeContentRec = Utils.findRequiredViewAsType(source, R.id.home_content_rec, "field 'homeContentRec'", RecyclerView.class);
    target.resautStatus = Utils.findRequiredViewAsType(source, R.id.resaut_status, "field 'resautStatus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContentFragment target = this.target;
    // A second unbind throws because target was already cleared. Each binding therefore supports
    // exactly one release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeContentRec = null;
    target.resautStatus = null;
  }
}
