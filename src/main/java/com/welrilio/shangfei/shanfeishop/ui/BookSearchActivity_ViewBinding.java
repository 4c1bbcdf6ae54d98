/*
 * Binds BookSearchActivity's nine annotated views, connects the back and search icons to
 * onViewClicked, and undoes all of this in unbind. Every lookup is required, so a layout missing
 * any of these ids fails at construction with a message naming the field. The two clickable views
 * are also kept in their own fields. This lets unbind remove their listeners after it has nulled
 * the activity's fields.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BookSearchActivity_ViewBinding implements Unbinder {
  private BookSearchActivity target;

  /**
   * Held apart from target's fields so unbind can still reach this view to remove its listener.
   */
  private View bookSearchBackView;

  private View bookSearchSearchView;

  @UiThread
  public BookSearchActivity_ViewBinding(BookSearchActivity target) {
    // Searches the whole window's decor view, so the content view must be set first, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookSearchActivity_ViewBinding(final BookSearchActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, so the same reference serves the field, the saved
    // view and the listener.
    view = Utils.findRequiredView(source, R.id.book_search_back, "field 'bookSearchBack' and method 'onViewClicked'");
    target.bookSearchBack = Utils.castView(view, R.id.book_search_back, "field 'bookSearchBack'", ImageView.class);
    bookSearchBackView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the first one has been
    // passed on, then forwards the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bookSearchEdt = Utils.findRequiredViewAsType(source, R.id.book_search_edt, "field 'bookSearchEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.book_search_search, "field 'bookSearchSearch' and method 'onViewClicked'");
    target.bookSearchSearch = Utils.castView(view, R.id.book_search_search, "field 'bookSearchSearch'", ImageView.class);
    bookSearchSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bookShelvesSearch = Utils.findRequiredViewAsType(source, R.id.book_shelves_search, "field 'bookShelvesSearch'", LinearLayout.class);
    target.bookSearchResult = Utils.findRequiredViewAsType(source, R.id.book_search_result, "field 'bookSearchResult'", RecyclerView.class);
    target.bookSearchHistory = Utils.findRequiredViewAsType(source, R.id.book_search_history, "field 'bookSearchHistory'", TagFlowLayout.class);
    target.bookSearchHot = Utils.findRequiredViewAsType(source, R.id.book_search_hot, "field 'bookSearchHot'", RecyclerView.class);
    target.bookSearchHistoryHot = Utils.findRequiredViewAsType(source, R.id.book_search_history_hot, "field 'bookSearchHistoryHot'", LinearLayout.class);
    target.resultNull = Utils.findRequiredViewAsType(source, R.id.result_null, "field 'resultNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSearchActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookSearchBack = null;
    target.bookSearchEdt = null;
    target.bookSearchSearch = null;
    target.bookShelvesSearch = null;
    target.bookSearchResult = null;
    target.bookSearchHistory = null;
    target.bookSearchHot = null;
    target.bookSearchHistoryHot = null;
    target.resultNull = null;

    // Removing the listeners stops the views from keeping target reachable through the anonymous
    // listeners that capture it.
    bookSearchBackView.setOnClickListener(null);
    bookSearchBackView = null;
    bookSearchSearchView.setOnClickListener(null);
    bookSearchSearchView = null;
  }
}
