/*
 * Wires the views of SendBroadcastActivity's layout to its fields and routes clicks on three of
 * them to one onViewClicked handler, then undoes all of it on unbind. The two-argument constructor
 * does the lookups against a given root view. The one-argument form uses the activity window's
 * decor view as that root. unbind may run at most once after construction, because it nulls the
 * target reference first and a second call throws.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

public class SendBroadcastActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind, which is how a repeated unbind is
   * detected.
   */
  private SendBroadcastActivity target;

  /**
   * The clickable views are kept here, apart from the target's typed fields, so unbind can still
   * detach their listeners after it has nulled those fields.
   */
  private View sendBroadcastImgView;
  private View sendBroadcastFixKeyView;
  private View sendBroadcastView;

  @UiThread
  public SendBroadcastActivity_ViewBinding(SendBroadcastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendBroadcastActivity_ViewBinding(final SendBroadcastActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is not found under source, so a
    // layout missing any of these ids cannot be bound.
    target.sendBroadcastContent = Utils.findRequiredViewAsType(source, R.id.send_broadcast_content, "field 'sendBroadcastContent'", EditText.class);
    // Clickable views are found untyped first and then cast, so the same View object both carries
    // the listener and fills the typed field.
    view = Utils.findRequiredView(source, R.id.send_broadcast_img, "field 'sendBroadcastImg' and method 'onViewClicked'");
    target.sendBroadcastImg = Utils.castView(view, R.id.send_broadcast_img, "field 'sendBroadcastImg'", ImageView.class);
    sendBroadcastImgView = view;
    // The debouncing listener drops rapid repeat taps. All three listeners pass the tapped view to
    // the same onViewClicked, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendBroadcastMoney = Utils.findRequiredViewAsType(source, R.id.send_broadcast_money, "field 'sendBroadcastMoney'", EditText.class);
    target.sendBroadcastCount = Utils.findRequiredViewAsType(source, R.id.send_broadcast_count, "field 'sendBroadcastCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_broadcast_fix_key, "field 'sendBroadcastFixKey' and method 'onViewClicked'");
    target.sendBroadcastFixKey = Utils.castView(view, R.id.send_broadcast_fix_key, "field 'sendBroadcastFixKey'", TextView.class);
    sendBroadcastFixKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendBroadcastKey = Utils.findRequiredViewAsType(source, R.id.send_broadcast_key, "field 'sendBroadcastKey'", TextView.class);
    target.sendBroadcastSetKey = Utils.findRequiredViewAsType(source, R.id.send_broadcast_set_key, "field 'sendBroadcastSetKey'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.send_broadcast, "field 'sendBroadcast' and method 'onViewClicked'");
    target.sendBroadcast = Utils.castView(view, R.id.send_broadcast, "field 'sendBroadcast'", TextView.class);
    sendBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
    target.broadCastUrl = Utils.findRequiredViewAsType(source, R.id.send_broadcast_url, "field 'broadCastUrl'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendBroadcastActivity target = this.target;
    // Checking before clearing makes a second unbind fail loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendBroadcastContent = null;
    target.sendBroadcastImg = null;
    target.sendBroadcastMoney = null;
    target.sendBroadcastCount = null;
    target.sendBroadcastFixKey = null;
    target.sendBroadcastKey = null;
    target.sendBroadcastSetKey = null;
    target.sendBroadcast = null;
    target.imageList = null;
    target.broadCastUrl = null;

    // Removing the listeners drops each retained view's reference back to the activity through the
    // anonymous listener.
    sendBroadcastImgView.setOnClickListener(null);
    sendBroadcastImgView = null;
    sendBroadcastFixKeyView.setOnClickListener(null);
    sendBroadcastFixKeyView = null;
    sendBroadcastView.setOnClickListener(null);
    sendBroadcastView = null;
  }
}
