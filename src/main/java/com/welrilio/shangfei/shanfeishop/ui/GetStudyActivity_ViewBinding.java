/*
 * Binds six GetStudyActivity views and sends a click on any of them to the activity's single
 * onViewClicked, which tells them apart by the clicked view. Each view is stored in a target field
 * and also kept in a private field here. That second copy lets unbind detach the listeners after
 * the target's fields are cleared. Construct after the layout is set, and call unbind at most
 * once.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

public class GetStudyActivity_ViewBinding implements Unbinder {
  private GetStudyActivity target;

  /**
   * These private copies remain after unbind sets the target's fields to null. They are then the
   * only handle left for removing the click listeners.
   */
  private View studyPersenCountView;
  private View studyIncomeCountView;
  private View studyBindTeacheridView;
  private View studyShareUrlView;
  private View studyTextQrcodeView;
  private View studyImgQrcodeView;

  @UiThread
  public GetStudyActivity_ViewBinding(GetStudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetStudyActivity_ViewBinding(final GetStudyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks the type separately.
    // This way the field and the click listener share a single lookup.
    view = Utils.findRequiredView(source, R.id.study_persen_count, "field 'studyPersenCount' and method 'onViewClicked'");
    target.studyPersenCount = Utils.castView(view, R.id.study_persen_count, "field 'studyPersenCount'", TextView.class);
    studyPersenCountView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive in the same frame as one
    // already handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, which lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_income_count, "field 'studyIncomeCount' and method 'onViewClicked'");
    target.studyIncomeCount = Utils.castView(view, R.id.study_income_count, "field 'studyIncomeCount'", TextView.class);
    studyIncomeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_bind_teacherid, "field 'studyBindTeacherid' and method 'onViewClicked'");
    target.studyBindTeacherid = Utils.castView(view, R.id.study_bind_teacherid, "field 'studyBindTeacherid'", TextView.class);
    studyBindTeacheridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_share_url, "field 'studyShareUrl' and method 'onViewClicked'");
    target.studyShareUrl = Utils.castView(view, R.id.study_share_url, "field 'studyShareUrl'", TextView.class);
    studyShareUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_text_qrcode, "field 'studyTextQrcode' and method 'onViewClicked'");
    target.studyTextQrcode = Utils.castView(view, R.id.study_text_qrcode, "field 'studyTextQrcode'", TextView.class);
    studyTextQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_img_qrcode, "field 'studyImgQrcode' and method 'onViewClicked'");
    // Unlike the five text fields, this one is cast to ImageView. Changing the layout's widget
    // type for this id makes castView throw.
    target.studyImgQrcode = Utils.castView(view, R.id.study_img_qrcode, "field 'studyImgQrcode'", ImageView.class);
    studyImgQrcodeView = view;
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
    GetStudyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the clearing steps makes a second call fail at the check above, rather
    // than reach the already-null view fields.
    this.target = null;

    target.studyPersenCount = null;
    target.studyIncomeCount = null;
    target.studyBindTeacherid = null;
    target.studyShareUrl = null;
    target.studyTextQrcode = null;
    target.studyImgQrcode = null;

    // Each listener is removed so the views no longer hold the anonymous listeners, which capture
    // the activity.
    studyPersenCountView.setOnClickListener(null);
    studyPersenCountView = null;
    studyIncomeCountView.setOnClickListener(null);
    studyIncomeCountView = null;
    studyBindTeacheridView.setOnClickListener(null);
    studyBindTeacheridView = null;
    studyShareUrlView.setOnClickListener(null);
    studyShareUrlView = null;
    studyTextQrcodeView.setOnClickListener(null);
    studyTextQrcodeView = null;
    studyImgQrcodeView.setOnClickListener(null);
    studyImgQrcodeView = null;
  }
}
