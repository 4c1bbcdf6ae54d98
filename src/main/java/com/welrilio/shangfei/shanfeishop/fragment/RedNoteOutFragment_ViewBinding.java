/*
 * Connects RedNoteOutFragment's view fields to an inflated layout and later releases them. The
 * constructor looks up each view by id in source, requiring it to exist with the given type, and
 * stores it on the target. unbind, called from onDestroyView, nulls those same fields so the
 * fragment holds no views once the layout is gone.
 */
package com.welrilio.shangfei.shanfeishop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedNoteOutFragment_ViewBinding implements Unbinder {
  private RedNoteOutFragment target;

  @UiThread
  public RedNoteOutFragment_ViewBinding(RedNoteOutFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.redOutMoney = Utils.findRequiredViewAsType(source, R.id.red_out_money, "field 'redOutMoney'", TextView.class);
    target.redOutCount = Utils.findRequiredViewAsType(source, R.id.red_out_count, "field 'redOutCount'", TextView.class);
    target.redOutRec = Utils.findRequiredViewAsType(source, R.id.red_out_rec, "field 'redOutRec'", RecyclerView.class);
    target.resautStatusImg = Utils.findRequiredViewAsType(source, R.id.resaut_status_img, "field 'resautStatusImg'", ImageView.class);
    target.resautStatus = Utils.findRequiredViewAsType(source, R.id.resaut_status, "field 'resautStatus'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.out_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedNoteOutFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redOutMoney = null;
    target.redOutCount = null;
    target.redOutRec = null;
    target.resautStatusImg = null;
    target.resautStatus = null;
    target.smartRefreshLayout = null;
  }
}
