/*
 * Fills MyWelcomActivity's four @BindView fields from a view tree and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each lookup throws if an id is absent or the view has the wrong type; unbind nulls
 * the fields and may run only once.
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

public class MyWelcomActivity_ViewBinding implements Unbinder {
  private MyWelcomActivity target;

  @UiThread
  public MyWelcomActivity_ViewBinding(MyWelcomActivity target) {
    // The decor view holds the content only after setContentView, so binding must follow it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWelcomActivity_ViewBinding(MyWelcomActivity target, View source) {
    this.target = target;

    target.welcomeLl = Utils.findRequiredViewAsType(source, R.id.welcome_ll, "field 'welcomeLl'", RefreshListView.class);
    target.welcomeSwr = Utils.findRequiredViewAsType(source, R.id.welcome_swr, "field 'welcomeSwr'", SwipeRefreshLayout.class);
    target.activityMyWelcom = Utils.findRequiredViewAsType(source, R.id.activity_my_welcom, "field 'activityMyWelcom'", LinearLayout.class);
    target.welcomeAllTv = Utils.findRequiredViewAsType(source, R.id.welcome_all_tv, "field 'welcomeAllTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWelcomActivity target = this.target;
    // target was nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;

    target.welcomeLl = null;
    target.welcomeSwr = null;
    target.activityMyWelcom = null;
    target.welcomeAllTv = null;
  }
}
