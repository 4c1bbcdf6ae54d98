/*
 * Binds BookReadActivity's eleven view fields from the window's decor view or a given root. Clicks
 * on the back, catalog, background and background-colour views are routed to onViewClicked. Each
 * required lookup fails if its id is missing or the view has the wrong type. The four clickable
 * views are also kept in fields of their own so that unbind can detach their listeners. unbind
 * then nulls every target field and throws IllegalStateException if it is called a second time.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.view.SmartScrollView;

public class BookReadActivity_ViewBinding implements Unbinder {
  private BookReadActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view; the three fields below
   * serve the same purpose for the other clickable views.
   */
  private View view2131624108;

  private View view2131624111;

  private View view2131624112;

  private View view2131624115;

  @UiThread
  public BookReadActivity_ViewBinding(BookReadActivity target) {
    // The decor view is used as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookReadActivity_ViewBinding(final BookReadActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.book_read_back, "field 'bookReadBack' and method 'onViewClicked'");
    target.bookReadBack = Utils.castView(view, R.id.book_read_back, "field 'bookReadBack'", Button.class);
    view2131624108 = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs. A quick double
    // tap on back or catalog therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bookReadTitle = Utils.findRequiredViewAsType(source, R.id.book_read_title, "field 'bookReadTitle'", TextView.class);
    target.bookReadTop = Utils.findRequiredViewAsType(source, R.id.book_read_top, "field 'bookReadTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.book_read_catalog, "field 'bookReadCatalog' and method 'onViewClicked'");
    target.bookReadCatalog = Utils.castView(view, R.id.book_read_catalog, "field 'bookReadCatalog'", LinearLayout.class);
    view2131624111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bookReadBgIcon = Utils.findRequiredViewAsType(source, R.id.book_read_bg_icon, "field 'bookReadBgIcon'", ImageView.class);
    target.bookReadBgTxt = Utils.findRequiredViewAsType(source, R.id.book_read_bg_txt, "field 'bookReadBgTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_read_background, "field 'bookReadBackground' and method 'onViewClicked'");
    target.bookReadBackground = Utils.castView(view, R.id.book_read_background, "field 'bookReadBackground'", LinearLayout.class);
    view2131624112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_read_background_color, "field 'bookReadBackgroundColor' and method 'onViewClicked'");
    target.bookReadBackgroundColor = Utils.castView(view, R.id.book_read_background_color, "field 'bookReadBackgroundColor'", LinearLayout.class);
    view2131624115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups carry no listener, so they go straight to a typed find.
    target.bookReadBottom = Utils.findRequiredViewAsType(source, R.id.book_read_bottom, "field 'bookReadBottom'", RelativeLayout.class);
    target.bookReadShowtext = Utils.findRequiredViewAsType(source, R.id.book_read_showtext, "field 'bookReadShowtext'", TextView.class);
    target.bookReadScrollview = Utils.findRequiredViewAsType(source, R.id.book_read_scrollview, "field 'bookReadScrollview'", SmartScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the activity's fields can still be
    // nulled afterwards.
    BookReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookReadBack = null;
    target.bookReadTitle = null;
    target.bookReadTop = null;
    target.bookReadCatalog = null;
    target.bookReadBgIcon = null;
    target.bookReadBgTxt = null;
    target.bookReadBackground = null;
    target.bookReadBackgroundColor = null;
    target.bookReadBottom = null;
    target.bookReadShowtext = null;
    target.bookReadScrollview = null;

    // Listener removal goes through the saved views, because the matching target fields were
    // already nulled above.
    view2131624108.setOnClickListener(null);
    view2131624108 = null;
    view2131624111.setOnClickListener(null);
    view2131624111 = null;
    view2131624112.setOnClickListener(null);
    view2131624112 = null;
    view2131624115.setOnClickListener(null);
    view2131624115 = null;
  }
}
