/*
 * Connects a BookInfoActivity's view fields and click handling to the views of its layout, and
 * undoes both in unbind. The constructor looks up thirteen views by id from the given root, or
 * from the window's decor view in the one-argument form, and assigns them to the activity's
 * fields. Four of them (the shelf, free-read, latest-chapter and catalog views) also get a click
 * listener that forwards to onViewClicked. These four are kept in fields view2131624136 to
 * view2131624139 so unbind can detach their listeners later.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

public class BookInfoActivity_ViewBinding implements Unbinder {
  private BookInfoActivity target;

  private View view2131624136;

  private View view2131624137;

  private View view2131624138;

  private View view2131624139;

  @UiThread
  public BookInfoActivity_ViewBinding(BookInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookInfoActivity_ViewBinding(final BookInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout change surfaces here at bind time.
    target.bookinfoImg = Utils.findRequiredViewAsType(source, R.id.bookinfo_img, "field 'bookinfoImg'", ImageView.class);
    target.bookinfoName = Utils.findRequiredViewAsType(source, R.id.bookinfo_name, "field 'bookinfoName'", TextView.class);
    target.bookinfoAuthor = Utils.findRequiredViewAsType(source, R.id.bookinfo_author, "field 'bookinfoAuthor'", TextView.class);
    target.bookinfoSynopsis = Utils.findRequiredViewAsType(source, R.id.bookinfo_synopsis, "field 'bookinfoSynopsis'", TextView.class);
    target.bookinfoTitle = Utils.findRequiredViewAsType(source, R.id.bookinfo_title, "field 'bookinfoTitle'", LinearLayout.class);
    // Clickable views are found first and cast second, and the error text names both the field and
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.bookinfo_join_shelves, "field 'bookinfoJoinShelves' and method 'onViewClicked'");
    target.bookinfoJoinShelves = Utils.castView(view, R.id.bookinfo_join_shelves, "field 'bookinfoJoinShelves'", TextView.class);
    // Kept so unbind can remove this listener; the local variable view is reused for each
    // clickable view.
    view2131624136 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two activities or two shelf requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookinfo_free_reader, "field 'bookinfoFreeReader' and method 'onViewClicked'");
    target.bookinfoFreeReader = Utils.castView(view, R.id.bookinfo_free_reader, "field 'bookinfoFreeReader'", TextView.class);
    view2131624137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bookinfoFoot = Utils.findRequiredViewAsType(source, R.id.bookinfo_foot, "field 'bookinfoFoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bookinfo_new_chapter, "field 'bookinfoNewChapter' and method 'onViewClicked'");
    target.bookinfoNewChapter = Utils.castView(view, R.id.bookinfo_new_chapter, "field 'bookinfoNewChapter'", TextView.class);
    view2131624138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookinfo_catalog_swtch, "field 'bookinfoCatalogSwtch' and method 'onViewClicked'");
    target.bookinfoCatalogSwtch = Utils.castView(view, R.id.bookinfo_catalog_swtch, "field 'bookinfoCatalogSwtch'", TextView.class);
    view2131624139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bookinfoCatalogList = Utils.findRequiredViewAsType(source, R.id.bookinfo_catalog_list, "field 'bookinfoCatalogList'", RecyclerView.class);
    target.resautStatusImg = Utils.findRequiredViewAsType(source, R.id.resaut_status_img, "field 'resautStatusImg'", ImageView.class);
    target.resautStatus = Utils.findRequiredViewAsType(source, R.id.resaut_status, "field 'resautStatus'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BookInfoActivity target = this.target;
    // Clearing target first makes a repeated unbind throw IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so it no longer holds
    // references to the views.
    target.bookinfoImg = null;
    target.bookinfoName = null;
    target.bookinfoAuthor = null;
    target.bookinfoSynopsis = null;
    target.bookinfoTitle = null;
    target.bookinfoJoinShelves = null;
    target.bookinfoFreeReader = null;
    target.bookinfoFoot = null;
    target.bookinfoNewChapter = null;
    target.bookinfoCatalogSwtch = null;
    target.bookinfoCatalogList = null;
    target.resautStatusImg = null;
    target.resautStatus = null;

    // Detaching each listener drops the reference to the activity that the view held through it.
    view2131624136.setOnClickListener(null);
    view2131624136 = null;
    view2131624137.setOnClickListener(null);
    view2131624137 = null;
    view2131624138.setOnClickListener(null);
    view2131624138 = null;
    view2131624139.setOnClickListener(null);
    view2131624139 = null;
  }
}
