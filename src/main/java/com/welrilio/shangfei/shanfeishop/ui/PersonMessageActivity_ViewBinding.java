/*
 * Connects PersonMessageActivity's view fields to its layout and clears them again. The
 * constructor looks up each view id under a root view, casts it to the field's type and assigns it
 * to the target. unbind later sets every field back to null. The target is kept so unbind knows
 * which activity to clear, and unbinding may happen only once.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonMessageActivity_ViewBinding implements Unbinder {
  private PersonMessageActivity target;

  @UiThread
  public PersonMessageActivity_ViewBinding(PersonMessageActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonMessageActivity_ViewBinding(PersonMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout ids and these fields must stay in step.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.updateImg = Utils.findRequiredViewAsType(source, R.id.update_img, "field 'updateImg'", RelativeLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.nickNameBtn = Utils.findRequiredViewAsType(source, R.id.nick_name_btn, "field 'nickNameBtn'", RelativeLayout.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.sexBtn = Utils.findRequiredViewAsType(source, R.id.sex_btn, "field 'sexBtn'", RelativeLayout.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.phoneBtn = Utils.findRequiredViewAsType(source, R.id.phone_btn, "field 'phoneBtn'", RelativeLayout.class);
    target.activityPersonMessage = Utils.findRequiredViewAsType(source, R.id.activity_person_message, "field 'activityPersonMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonMessageActivity target = this.target;
    // A null target marks the binding as already cleared, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.headImg = null;
    target.updateImg = null;
    target.userName = null;
    target.nickNameBtn = null;
    target.sexTv = null;
    target.sexBtn = null;
    target.phoneTv = null;
    target.phoneBtn = null;
    target.activityPersonMessage = null;
  }
}
