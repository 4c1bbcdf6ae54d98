/*
 * Assigns a BookFreeActivity's RecyclerView and SwipeRefreshLayout fields from views looked up by
 * id, and clears them again in unbind. The one-argument constructor searches the activity window's
 * decor view, while the two-argument one searches any given root.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

public class BookFreeActivity_ViewBinding implements Unbinder {
  private BookFreeActivity target;

  @UiThread
  public BookFreeActivity_ViewBinding(BookFreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookFreeActivity_ViewBinding(BookFreeActivity target, View source) {
    this.target = target;

    target.booktypeInfoRec = Utils.findRequiredViewAsType(source, R.id.booktype_info_rec, "field 'booktypeInfoRec'", RecyclerView.class);
    target.booktypeInfoSrf = Utils.findRequiredViewAsType(source, R.id.booktype_info_srf, "field 'booktypeInfoSrf'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BookFreeActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.booktypeInfoRec = null;
    target.booktypeInfoSrf = null;
  }
}
