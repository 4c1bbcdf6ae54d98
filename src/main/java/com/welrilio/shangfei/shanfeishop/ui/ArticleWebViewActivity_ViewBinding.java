/*
 * Connects ArticleWebViewActivity's annotated fields to the WebView, loading view and share button
 * of its layout, and releases them. Each view is found by id under the root and cast to the field
 * type, throwing if it is absent or of another type. unbind nulls the fields and throws if called
 * twice.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

public class ArticleWebViewActivity_ViewBinding implements Unbinder {
  private ArticleWebViewActivity target;

  @UiThread
  public ArticleWebViewActivity_ViewBinding(ArticleWebViewActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleWebViewActivity_ViewBinding(ArticleWebViewActivity target, View source) {
    this.target = target;

    target.webiewWeb = Utils.findRequiredViewAsType(source, R.id.webiew_web, "field 'webiewWeb'", WebView.class);
    target.webiewLouding = Utils.findRequiredViewAsType(source, R.id.webiew_louding, "field 'webiewLouding'", LinearLayout.class);
    target.webiewShare = Utils.findRequiredViewAsType(source, R.id.webiew_share, "field 'webiewShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webiewWeb = null;
    target.webiewLouding = null;
    target.webiewShare = null;
  }
}
