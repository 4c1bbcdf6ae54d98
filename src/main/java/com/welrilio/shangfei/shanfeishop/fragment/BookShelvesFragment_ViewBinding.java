/*
 * Connects BookShelvesFragment's @BindView fields to views in the inflated layout and routes
 * search bar clicks to onViewClicked. The constructor fills every field, failing if a required id
 * is absent or of the wrong type, and unbind undoes this exactly once.
 */
package com.welrilio.shangfei.shanfeishop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

public class BookShelvesFragment_ViewBinding implements Unbinder {
  private BookShelvesFragment target;

  /**
   * Kept separately so unbind can detach the click listener after the fragment's own field is
   * already nulled.
   */
  private View bookShelvesSearchView;

  @UiThread
  public BookShelvesFragment_ViewBinding(final BookShelvesFragment target, View source) {
    this.target = target;

    target.bookShelvesLst = Utils.findRequiredViewAsType(source, R.id.book_shelves_lst, "field 'bookShelvesLst'", RecyclerView.class);
    target.bookShelvesSrl = Utils.findRequiredViewAsType(source, R.id.book_shelves_srl, "field 'bookShelvesSrl'", SwipeRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.book_shelves_search, "field 'bookShelvesSearch' and method 'onViewClicked'");
    target.bookShelvesSearch = Utils.castView(view, R.id.book_shelves_search, "field 'bookShelvesSearch'", LinearLayout.class);
    bookShelvesSearchView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a fast double tap starts one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.resautStatusImg = Utils.findRequiredViewAsType(source, R.id.resaut_status_img, "field 'resautStatusImg'", ImageView.class);
    target.resautStatus = Utils.findRequiredViewAsType(source, R.id.resaut_status, "field 'resautStatus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelvesFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookShelvesLst = null;
    target.bookShelvesSrl = null;
    target.bookShelvesSearch = null;
    target.resautStatusImg = null;
    target.resautStatus = null;

    // Removing the listener drops its reference to the fragment.
    bookShelvesSearchView.setOnClickListener(null);
    bookShelvesSearchView = null;
  }
}
