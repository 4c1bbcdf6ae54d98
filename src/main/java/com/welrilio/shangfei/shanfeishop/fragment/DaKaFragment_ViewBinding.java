/*
 * Connects the attendance/check-in screen's views to DaKaFragment's fields and disconnects them
 * later. The constructor runs once against the inflated root view and looks up each id, checks its
 * type and stores it on the fragment. unbind() is the only teardown path: it detaches the fragment
 * and sets every one of those fields back to null. Calls must go constructor first, then unbind
 * exactly once. After unbind, the fragment must not touch any of these view fields again.
 */
package com.welrilio.shangfei.shanfeishop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the one fragment whose fields it filled. It acts as the Unbinder that the fragment keeps
 * for its teardown.
 */
public class DaKaFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() uses a null value here to spot a second
   * call.
   */
  private DaKaFragment target;

  /**
   * Each lookup searches the given source view tree by resource id and casts the result to the
   * requested class. If the id is missing or the view has another type,
   * Utils.findRequiredViewAsType throws an IllegalStateException. That exception message quotes
   * the field description string passed here, so a layout mismatch fails during binding rather
   * than later.
   */
  @UiThread
  public DaKaFragment_ViewBinding(DaKaFragment target, View source) {
    this.target = target;

    target.toPerson = Utils.findRequiredViewAsType(source, R.id.to_person, "field 'toPerson'", TextView.class);
    target.dakaBtn = Utils.findRequiredViewAsType(source, R.id.daka_btn, "field 'dakaBtn'", TextView.class);
    target.personHead = Utils.findRequiredViewAsType(source, R.id.person_head, "field 'personHead'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.dakaYesTv = Utils.findRequiredViewAsType(source, R.id.daka_yes_tv, "field 'dakaYesTv'", TextView.class);
    target.dakaNoTv = Utils.findRequiredViewAsType(source, R.id.daka_no_tv, "field 'dakaNoTv'", TextView.class);
    target.dakaMengy = Utils.findRequiredViewAsType(source, R.id.daka_mengy, "field 'dakaMengy'", TextView.class);
    target.allMoneyTv = Utils.findRequiredViewAsType(source, R.id.all_money_tv, "field 'allMoneyTv'", TextView.class);
    target.dakaTotle = Utils.findRequiredViewAsType(source, R.id.daka_totle, "field 'dakaTotle'", TextView.class);
    target.dakaYesAll = Utils.findRequiredViewAsType(source, R.id.daka_yes_all, "field 'dakaYesAll'", TextView.class);
    target.dakaNoAll = Utils.findRequiredViewAsType(source, R.id.daka_no_all, "field 'dakaNoAll'", TextView.class);
    target.toRankBtn = Utils.findRequiredViewAsType(source, R.id.to_rank_btn, "field 'toRankBtn'", RelativeLayout.class);
    target.toPersonMessage = Utils.findRequiredViewAsType(source, R.id.to_person_message, "field 'toPersonMessage'", LinearLayout.class);
    // The field name and the resource id differ here: title_tv is filled from R.id.title. Renaming
    // either one means changing this lookup to match.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title, "field 'title_tv'", TextView.class);
    target.dakaSrl = Utils.findRequiredViewAsType(source, R.id.daka_srl, "field 'dakaSrl'", SwipeRefreshLayout.class);
    target.welcomePerson = Utils.findRequiredViewAsType(source, R.id.welcome_person, "field 'welcomePerson'", TextView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userHead1 = Utils.findRequiredViewAsType(source, R.id.user_head1, "field 'userHead1'", CircleImageView.class);
    target.userHead2 = Utils.findRequiredViewAsType(source, R.id.user_head2, "field 'userHead2'", CircleImageView.class);
    target.userName2 = Utils.findRequiredViewAsType(source, R.id.user_name2, "field 'userName2'", TextView.class);
    target.clockEarlyContent = Utils.findRequiredViewAsType(source, R.id.clock_early_content, "field 'clockEarlyContent'", TextView.class);
    target.clockLuckyContent = Utils.findRequiredViewAsType(source, R.id.clock_lucky_content, "field 'clockLuckyContent'", TextView.class);
    target.clockWillpowerContent = Utils.findRequiredViewAsType(source, R.id.clock_willpower_content, "field 'clockWillpowerContent'", TextView.class);
    target.headOne = Utils.findRequiredViewAsType(source, R.id.head_one, "field 'headOne'", CircleImageView.class);
    target.headTwo = Utils.findRequiredViewAsType(source, R.id.head_two, "field 'headTwo'", CircleImageView.class);
    target.headThree = Utils.findRequiredViewAsType(source, R.id.head_three, "field 'headThree'", CircleImageView.class);
    target.headFour = Utils.findRequiredViewAsType(source, R.id.head_four, "field 'headFour'", CircleImageView.class);
    target.headFive = Utils.findRequiredViewAsType(source, R.id.head_five, "field 'headFive'", CircleImageView.class);
    target.clockEarly = Utils.findRequiredViewAsType(source, R.id.clock_early, "field 'clockEarly'", ImageView.class);
    target.clockLucky = Utils.findRequiredViewAsType(source, R.id.clock_lucky, "field 'clockLucky'", ImageView.class);
    target.clockWillpower = Utils.findRequiredViewAsType(source, R.id.clock_willpower, "field 'clockWillpower'", ImageView.class);
  }

  /**
   * Must run on the UI thread, after the view hierarchy is done with. Subclasses overriding it
   * have to call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    DaKaFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled. This breaks the link from this object
    // to the fragment even though the local copy is still used below.
    this.target = null;

    target.toPerson = null;
    target.dakaBtn = null;
    target.personHead = null;
    target.nameTv = null;
    target.dakaYesTv = null;
    target.dakaNoTv = null;
    target.dakaMengy = null;
    target.allMoneyTv = null;
    target.dakaTotle = null;
    target.dakaYesAll = null;
    target.dakaNoAll = null;
    target.toRankBtn = null;
    target.toPersonMessage = null;
    target.title_tv = null;
    target.dakaSrl = null;
    target.welcomePerson = null;
    target.userHead = null;
    target.userName = null;
    target.userHead1 = null;
    target.userHead2 = null;
    target.userName2 = null;
    target.clockEarlyContent = null;
    target.clockLuckyContent = null;
    target.clockWillpowerContent = null;
    target.headOne = null;
    target.headTwo = null;
    target.headThree = null;
    target.headFour = null;
    target.headFive = null;
    target.clockEarly = null;
    target.clockLucky = null;
    target.clockWillpower = null;
  }
}
