/*
 * Wires BookLibraryFragment's views. The constructor looks up each view by id in source and stores
 * it in the fragment's field. The five clickable rows also get a debouncing listener that calls
 * onViewClicked. unbind reverses this by clearing the fragment's fields and detaching the
 * listeners; it must run only once, and afterwards the binding holds no references.
 */
package com.welrilio.shangfei.shanfeishop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

public class BookLibraryFragment_ViewBinding implements Unbinder {
  private BookLibraryFragment target;

  /**
   * Kept only so that unbind can detach the click listeners from these same five views.
   */
  private View bookTypeView;
  private View bookSelectorView;
  private View bookRechrageView;
  private View bookFreeView;
  private View bookRankingView;

  @UiThread
  public BookLibraryFragment_ViewBinding(final BookLibraryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception carrying this description if the layout lacks the id,
    // so a renamed id fails at bind time.
    view = Utils.findRequiredView(source, R.id.book_type, "field 'bookType' and method 'onViewClicked'");
    // castView checks that the view is a LinearLayout and throws, naming the field, if the layout
    // uses another type.
    target.bookType = Utils.castView(view, R.id.book_type, "field 'bookType'", LinearLayout.class);
    bookTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five rows share onViewClicked, which receives the clicked view itself; that view is
        // the only thing that tells the five apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_selector, "field 'bookSelector' and method 'onViewClicked'");
    target.bookSelector = Utils.castView(view, R.id.book_selector, "field 'bookSelector'", LinearLayout.class);
    bookSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_rechrage, "field 'bookRechrage' and method 'onViewClicked'");
    target.bookRechrage = Utils.castView(view, R.id.book_rechrage, "field 'bookRechrage'", LinearLayout.class);
    bookRechrageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_free, "field 'bookFree' and method 'onViewClicked'");
    target.bookFree = Utils.castView(view, R.id.book_free, "field 'bookFree'", LinearLayout.class);
    bookFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_ranking, "field 'bookRanking' and method 'onViewClicked'");
    target.bookRanking = Utils.castView(view, R.id.book_ranking, "field 'bookRanking'", LinearLayout.class);
    bookRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views take no clicks, so each is found and cast in one step and needs no saved
    // view.
    target.bookLibrarySrl = Utils.findRequiredViewAsType(source, R.id.book_library_srl, "field 'bookLibrarySrl'", SwipeRefreshLayout.class);
    target.bookList = Utils.findRequiredViewAsType(source, R.id.book_list, "field 'bookList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookLibraryFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above catches any later call.
    this.target = null;

    target.bookType = null;
    target.bookSelector = null;
    target.bookRechrage = null;
    target.bookFree = null;
    target.bookRanking = null;
    target.bookLibrarySrl = null;
    target.bookList = null;

    // Each listener captures target, so leaving them attached would keep the fragment reachable
    // from its old views.
    bookTypeView.setOnClickListener(null);
    bookTypeView = null;
    bookSelectorView.setOnClickListener(null);
    bookSelectorView = null;
    bookRechrageView.setOnClickListener(null);
    bookRechrageView = null;
    bookFreeView.setOnClickListener(null);
    bookFreeView = null;
    bookRankingView.setOnClickListener(null);
    bookRankingView = null;
  }
}
