/*
 * Connects RedPacketNokeyActivity's three view fields to its layout and routes clicks on the open
 * image to onViewClicked. The open view is kept in its own field so unbind can remove the
 * listener. Clearing the target first makes a second unbind throw instead of running again.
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

public class RedPacketNokeyActivity_ViewBinding implements Unbinder {
    private RedPacketNokeyActivity target;

    private View noKeyOpenView;

    @UiThread
    public RedPacketNokeyActivity_ViewBinding(RedPacketNokeyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedPacketNokeyActivity_ViewBinding(final RedPacketNokeyActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and then cast, so the same instance becomes both the
        // noKeyOpen field and the click source; a missing id throws.
        view = Utils.findRequiredView(source, R.id.no_key_open, "field 'noKeyOpen' and method 'onViewClicked'");
        target.noKeyOpen = Utils.castView(view, R.id.no_key_open, "field 'noKeyOpen'", ImageView.class);
        noKeyOpenView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap opens the message screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.noKeyHead = Utils.findRequiredViewAsType(source, R.id.no_key_head, "field 'noKeyHead'", ImageView.class);
        target.noKeyName = Utils.findRequiredViewAsType(source, R.id.no_key_name, "field 'noKeyName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketNokeyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noKeyOpen = null;
        target.noKeyHead = null;
        target.noKeyName = null;

        // The listener is removed because it holds the target activity; without this the view
        // would still point at it.
        noKeyOpenView.setOnClickListener(null);
        noKeyOpenView = null;
    }
}
