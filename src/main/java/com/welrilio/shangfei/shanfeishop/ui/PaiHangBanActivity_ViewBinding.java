/*
 * Looks up PaiHangBanActivity's seven @BindView fields by id and later clears them. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * root it is given. Each lookup throws when the id is absent or the view is not of the expected
 * type. unbind nulls every field and fails if it is called a second time.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.view.RefreshListView;

public class PaiHangBanActivity_ViewBinding implements Unbinder {
  private PaiHangBanActivity target;

  @UiThread
  public PaiHangBanActivity_ViewBinding(PaiHangBanActivity target) {
    // The decor view holds the content only after setContentView, so binding must follow it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaiHangBanActivity_ViewBinding(PaiHangBanActivity target, View source) {
    this.target = target;

    // Each id and type here must match the activity's @BindView declaration; the quoted field name
    // appears in the exception thrown when the lookup fails.
    target.daysBtn = Utils.findRequiredViewAsType(source, R.id.days_btn, "field 'daysBtn'", TextView.class);
    target.rankBtn = Utils.findRequiredViewAsType(source, R.id.rank_btn, "field 'rankBtn'", TextView.class);
    target.newsBtn = Utils.findRequiredViewAsType(source, R.id.news_btn, "field 'newsBtn'", TextView.class);
    target.rankLl = Utils.findRequiredViewAsType(source, R.id.rank_ll, "field 'rankLl'", RefreshListView.class);
    target.rankSrl = Utils.findRequiredViewAsType(source, R.id.rank_srl, "field 'rankSrl'", SwipeRefreshLayout.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.activityPaiHangBan = Utils.findRequiredViewAsType(source, R.id.activity_pai_hang_ban, "field 'activityPaiHangBan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiHangBanActivity target = this.target;
    // target is nulled just below, so this check stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;

    target.daysBtn = null;
    target.rankBtn = null;
    target.newsBtn = null;
    target.rankLl = null;
    target.rankSrl = null;
    target.numberTv = null;
    target.activityPaiHangBan = null;
  }
}
