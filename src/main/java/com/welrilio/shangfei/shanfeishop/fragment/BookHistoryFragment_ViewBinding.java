/*
 * Attaches the two views BookHistoryFragment reads, its RecyclerView and SwipeRefreshLayout, from
 * the inflated layout. It fails if either id is missing or has another type, and nulls both fields
 * again on unbind.
 */
package com.welrilio.shangfei.shanfeishop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

public class BookHistoryFragment_ViewBinding implements Unbinder {
  private BookHistoryFragment target;

  @UiThread
  public BookHistoryFragment_ViewBinding(BookHistoryFragment target, View source) {
    this.target = target;

    target.bookHistoryRec = Utils.findRequiredViewAsType(source, R.id.book_history_rec, "field 'bookHistoryRec'", RecyclerView.class);
    target.bookHistorySrf = Utils.findRequiredViewAsType(source, R.id.book_history_srf, "field 'bookHistorySrf'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookHistoryFragment target = this.target;
    // unbind works only once: target is cleared before the fields, so a second call throws instead
    // of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookHistoryRec = null;
    target.bookHistorySrf = null;
  }
}
