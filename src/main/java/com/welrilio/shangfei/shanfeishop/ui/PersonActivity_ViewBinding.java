/*
 * Binds PersonActivity's RefreshListView, its SwipeRefreshLayout and the root layout by id, and
 * clears the three fields on unbind.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.view.RefreshListView;

public class PersonActivity_ViewBinding implements Unbinder {
  private PersonActivity target;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // The decor view serves as the root, so bind after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target, View source) {
    this.target = target;

    // The view for daka_ll must be the project's RefreshListView in the layout, not a plain
    // ListView, or the type check throws.
    target.dakaLl = Utils.findRequiredViewAsType(source, R.id.daka_ll, "field 'dakaLl'", RefreshListView.class);
    target.dakaSwl = Utils.findRequiredViewAsType(source, R.id.daka_swl, "field 'dakaSwl'", SwipeRefreshLayout.class);
    target.activityPerson = Utils.findRequiredViewAsType(source, R.id.activity_person, "field 'activityPerson'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonActivity target = this.target;
    // unbind runs only once; target is cleared below, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dakaLl = null;
    target.dakaSwl = null;
    target.activityPerson = null;
  }
}
