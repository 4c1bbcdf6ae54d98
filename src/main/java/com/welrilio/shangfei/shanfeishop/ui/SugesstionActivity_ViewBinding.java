/*
 * Butter Knife binding that looks up the five annotated views of SugesstionActivity in its window,
 * casts them and assigns them to the activity's fields. unbind nulls those fields again and can
 * run only once. textLenth is not bound here and is found by id in onCreate.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

// Generated code from Butter Knife. Do not modify!
public class SugesstionActivity_ViewBinding implements Unbinder {
  private SugesstionActivity target;

  @UiThread
  public SugesstionActivity_ViewBinding(SugesstionActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SugesstionActivity_ViewBinding(SugesstionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name goes into that error message.
    target.upload = Utils.findRequiredViewAsType(source, R.id.upload_pic, "field 'upload'", ImageView.class);
    target.conten = Utils.findRequiredViewAsType(source, R.id.sugest_content, "field 'conten'", EditText.class);
    target.choiceItem = Utils.findRequiredViewAsType(source, R.id.suggest_choice, "field 'choiceItem'", EditText.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.sugget_image_list, "field 'imageList'", RecyclerView.class);
    target.uploadTo = Utils.findRequiredViewAsType(source, R.id.upload_to, "field 'uploadTo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SugesstionActivity target = this.target;
    // The target is nulled before the fields, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upload = null;
    target.conten = null;
    target.choiceItem = null;
    target.imageList = null;
    target.uploadTo = null;
  }
}
