/*
 * Connects BookTypeActivity's RecyclerView and SwipeRefreshLayout fields to views found by id, and
 * nulls them on unbind. A missing view, or one of the wrong type, raises an exception naming the
 * field.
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

public class BookTypeActivity_ViewBinding implements Unbinder {
  private BookTypeActivity target;

  @UiThread
  public BookTypeActivity_ViewBinding(BookTypeActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookTypeActivity_ViewBinding(BookTypeActivity target, View source) {
    this.target = target;

    target.booktypeRec = Utils.findRequiredViewAsType(source, R.id.booktype_rec, "field 'booktypeRec'", RecyclerView.class);
    target.bookTypeSrf = Utils.findRequiredViewAsType(source, R.id.book_type_srf, "field 'bookTypeSrf'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTypeActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.booktypeRec = null;
    target.bookTypeSrf = null;
  }
}
