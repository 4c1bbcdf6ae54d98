/*
 * Connects BookStoreActivity's container, three radio buttons and radio group to views found by
 * id, and nulls them again on unbind. Each lookup raises an exception naming the field if the view
 * is missing or has the wrong type. Unbinding is allowed only once.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

public class BookStoreActivity_ViewBinding implements Unbinder {
  private BookStoreActivity target;

  @UiThread
  public BookStoreActivity_ViewBinding(BookStoreActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookStoreActivity_ViewBinding(BookStoreActivity target, View source) {
    this.target = target;

    target.bookContainer = Utils.findRequiredViewAsType(source, R.id.book_container, "field 'bookContainer'", FrameLayout.class);
    target.bookshelvesView = Utils.findRequiredViewAsType(source, R.id.bookshelves_view, "field 'bookshelvesView'", RadioButton.class);
    target.libraryView = Utils.findRequiredViewAsType(source, R.id.library_view, "field 'libraryView'", RadioButton.class);
    target.historyView = Utils.findRequiredViewAsType(source, R.id.history_view, "field 'historyView'", RadioButton.class);
    // The group is bound alongside its buttons; the activity attaches its check-change listener to
    // this group.
    target.bookRg = Utils.findRequiredViewAsType(source, R.id.book_rg, "field 'bookRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookContainer = null;
    target.bookshelvesView = null;
    target.libraryView = null;
    target.historyView = null;
    target.bookRg = null;
  }
}
