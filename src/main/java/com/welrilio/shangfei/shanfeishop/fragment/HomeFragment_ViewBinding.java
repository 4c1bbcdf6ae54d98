/*
 * Wires HomeFragment's views. The constructor finds each view by id and casts it into the
 * fragment's field, and it gives the two send images debouncing listeners that call onViewClicked.
 * unbind clears the fields and those two listeners, and it may run only once.
 */
package com.welrilio.shangfei.shanfeishop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Saved so that unbind can remove the listeners from exactly these views.
   */
  private View mainHomeSendRedPacketView;
  private View mainHomeSendRedNoteView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id or the view has another type, and its
    // message names the field.
    target.mainHomeHead = Utils.findRequiredViewAsType(source, R.id.main_home_head, "field 'mainHomeHead'", CircleImageView.class);
    target.mainHomeIncome = Utils.findRequiredViewAsType(source, R.id.main_home_income, "field 'mainHomeIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_home_send_red_packet, "field 'mainHomeSendRedPacket' and method 'onViewClicked'");
    target.mainHomeSendRedPacket = Utils.castView(view, R.id.main_home_send_red_packet, "field 'mainHomeSendRedPacket'", ImageView.class);
    mainHomeSendRedPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both images route to one onViewClicked, which receives the clicked view to tell them
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_home_send_red_note, "field 'mainHomeSendRedNote' and method 'onViewClicked'");
    target.mainHomeSendRedNote = Utils.castView(view, R.id.main_home_send_red_note, "field 'mainHomeSendRedNote'", ImageView.class);
    mainHomeSendRedNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, status row, status image and refresh layout have no listeners, so unbind only sets
    // them to null.
    target.mainHomeRedList = Utils.findRequiredViewAsType(source, R.id.main_home_red_list, "field 'mainHomeRedList'", RecyclerView.class);
    target.resautStatus = Utils.findRequiredViewAsType(source, R.id.resaut_status, "field 'resautStatus'", LinearLayout.class);
    target.resautStatusImg = Utils.findRequiredViewAsType(source, R.id.resaut_status_img, "field 'resautStatusImg'", ImageView.class);
    // The field is named swipeRefreshLayout while the id is swiperefreshlayout; the lookup goes by
    // the id.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Throws on a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainHomeHead = null;
    target.mainHomeIncome = null;
    target.mainHomeSendRedPacket = null;
    target.mainHomeSendRedNote = null;
    target.mainHomeRedList = null;
    target.resautStatus = null;
    target.resautStatusImg = null;
    target.swipeRefreshLayout = null;

    // Detaching the listeners matters because each one holds the fragment through target.
    mainHomeSendRedPacketView.setOnClickListener(null);
    mainHomeSendRedPacketView = null;
    mainHomeSendRedNoteView.setOnClickListener(null);
    mainHomeSendRedNoteView = null;
  }
}
