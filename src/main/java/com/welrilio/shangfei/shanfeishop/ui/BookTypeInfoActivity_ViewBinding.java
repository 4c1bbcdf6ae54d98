/*
 * Butter Knife binding for BookTypeInfoActivity. The constructors find the list and the refresh
 * layout in a view tree and write them into the activity's fields, and unbind sets those fields
 * back to null and can succeed only once.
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

public class BookTypeInfoActivity_ViewBinding implements Unbinder {
  private BookTypeInfoActivity target;

  @UiThread
  public BookTypeInfoActivity_ViewBinding(BookTypeInfoActivity target) {
    // Searches the window's decor view, which is the activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookTypeInfoActivity_ViewBinding(BookTypeInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.booktypeInfoRec = Utils.findRequiredViewAsType(source, R.id.booktype_info_rec, "field 'booktypeInfoRec'", RecyclerView.class);
    target.booktypeInfoSrf = Utils.findRequiredViewAsType(source, R.id.booktype_info_srf, "field 'booktypeInfoSrf'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTypeInfoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.booktypeInfoRec = null;
    target.booktypeInfoSrf = null;
  }
}
