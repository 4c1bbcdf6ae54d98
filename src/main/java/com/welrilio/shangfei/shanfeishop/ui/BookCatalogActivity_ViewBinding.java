/*
 * Connects the chapter RecyclerView and its SwipeRefreshLayout to fields of a BookCatalogActivity
 * and nulls them on unbind. A missing or mistyped view fails at construction, naming the field.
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

public class BookCatalogActivity_ViewBinding implements Unbinder {
  private BookCatalogActivity target;

  @UiThread
  public BookCatalogActivity_ViewBinding(BookCatalogActivity target) {
    // Uses the decor view as the source, so it needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookCatalogActivity_ViewBinding(BookCatalogActivity target, View source) {
    this.target = target;

    target.bookCatalogRec = Utils.findRequiredViewAsType(source, R.id.book_catalog_rec, "field 'bookCatalogRec'", RecyclerView.class);
    target.bookCatalogWrf = Utils.findRequiredViewAsType(source, R.id.book_catalog_wrf, "field 'bookCatalogWrf'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCatalogActivity target = this.target;
    // Guards against a second unbind; the target is nulled before its view fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookCatalogRec = null;
    target.bookCatalogWrf = null;
  }
}
