/*
 * Connects BookSelectorActivity's RecyclerView and SwipeRefreshLayout fields to views found by id,
 * and nulls them again on unbind. A missing view, or one of the wrong type, raises an exception
 * that names the field.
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

public class BookSelectorActivity_ViewBinding implements Unbinder {
  private BookSelectorActivity target;

  @UiThread
  public BookSelectorActivity_ViewBinding(BookSelectorActivity target) {
    // With no source view given, the window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookSelectorActivity_ViewBinding(BookSelectorActivity target, View source) {
    this.target = target;

    target.booktypeInfoRec = Utils.findRequiredViewAsType(source, R.id.booktype_info_rec, "field 'booktypeInfoRec'", RecyclerView.class);
    target.booktypeInfoSrf = Utils.findRequiredViewAsType(source, R.id.booktype_info_srf, "field 'booktypeInfoSrf'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSelectorActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.booktypeInfoRec = null;
    target.booktypeInfoSrf = null;
  }
}
