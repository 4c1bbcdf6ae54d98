/*
 * Attaches one debouncing click listener to each of MineActivity's twelve menu rows, all
 * forwarding the clicked view to target.onViewClicked. The activity has no view fields for these
 * rows, so each view is kept only in a private field here, and unbind uses it to remove the
 * listener. Create the binder after the layout is set, and unbind it once.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  /**
   * The twelve row views are held only here. They are the sole reference unbind has for detaching
   * the listeners.
   */
  private View minePersonView;
  private View mineCountView;
  private View mineWalletView;
  private View mineChongzhiView;
  private View mineGetView;
  private View mineWelcomeView;
  private View mineStudyView;
  private View mineDakaView;
  private View mineBookView;
  private View mineArticleView;
  private View mineSettingView;
  private View mineConnectionView;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // Only a view is looked up, with no cast, because no field receives it and any View type
    // works. The message names onViewClicked in the missing-id error.
    view = Utils.findRequiredView(source, R.id.mine_person, "method 'onViewClicked'");
    minePersonView = view;
    // Debouncing drops a second click that arrives in the same frame, so a fast double tap does
    // not open two screens or send two wallet requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by the listener. The clicked view is
        // passed so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_count, "method 'onViewClicked'");
    mineCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the other rows, the wallet row goes to onViewClicked, where it starts a network request
    // instead of an activity.
    view = Utils.findRequiredView(source, R.id.mine_wallet, "method 'onViewClicked'");
    mineWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_chongzhi, "method 'onViewClicked'");
    mineChongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_get, "method 'onViewClicked'");
    mineGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_welcome, "method 'onViewClicked'");
    mineWelcomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_study, "method 'onViewClicked'");
    mineStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_daka, "method 'onViewClicked'");
    mineDakaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_book, "method 'onViewClicked'");
    mineBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_article, "method 'onViewClicked'");
    mineArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onViewClicked'");
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the twelve rows. Adding a row needs four changes: a new id here, a new
    // private field, a detach step in unbind, and a case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.mine_connection, "method 'onViewClicked'");
    mineConnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before detaching, so a second unbind throws at the check instead of
    // reaching the already-null view fields.
    this.target = null;

    // Removing each listener drops the reference from the view to the listener, and through the
    // listener to the activity.
    minePersonView.setOnClickListener(null);
    minePersonView = null;
    mineCountView.setOnClickListener(null);
    mineCountView = null;
    mineWalletView.setOnClickListener(null);
    mineWalletView = null;
    mineChongzhiView.setOnClickListener(null);
    mineChongzhiView = null;
    mineGetView.setOnClickListener(null);
    mineGetView = null;
    mineWelcomeView.setOnClickListener(null);
    mineWelcomeView = null;
    mineStudyView.setOnClickListener(null);
    mineStudyView = null;
    mineDakaView.setOnClickListener(null);
    mineDakaView = null;
    mineBookView.setOnClickListener(null);
    mineBookView = null;
    mineArticleView.setOnClickListener(null);
    mineArticleView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    mineConnectionView.setOnClickListener(null);
    mineConnectionView = null;
  }
}
