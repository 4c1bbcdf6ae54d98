/*
 * Finds the red-packet screen's views in a given root view and stores them in the fragment's
 * fields. It also wires three of them (the head image and the send and history icons) to the
 * fragment's single click handler. The constructor does all of the binding at once. unbind later
 * clears the fragment's fields and detaches the listeners from the three clickable views, which
 * this object keeps only for that step, and it can run once per binding.
 */
package com.welrilio.shangfei.shanfeishop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedPacketFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private RedPacketFragment target;

    /**
     * Clickable views kept so that unbind can remove their listeners after the fragment's own
     * fields are cleared.
     */
    private View view2131624531;
    private View view2131624534;
    private View view2131624535;

    @UiThread
    public RedPacketFragment_ViewBinding(final RedPacketFragment target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field and the method if the layout has no view with
        // this id, so a missing view shows up at bind time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.main_red_head, "field 'mainRedHead' and method 'onViewClicked'");
        target.mainRedHead = Utils.castView(view, R.id.main_red_head, "field 'mainRedHead'", CircleImageView.class);
        view2131624531 = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables. Each of
        // the three views passes itself to the same handler, so the handler has to tell them apart
        // by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mainRedMoney = Utils.findRequiredViewAsType(source, R.id.main_red_money, "field 'mainRedMoney'", TextView.class);
        target.mainRedNickname = Utils.findRequiredViewAsType(source, R.id.main_red_nickname, "field 'mainRedNickname'", TextView.class);
        target.mainHomeRedList = Utils.findRequiredViewAsType(source, R.id.main_home_red_list, "field 'mainHomeRedList'", RecyclerView.class);
        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.main_red_send, "field 'mainRedSend' and method 'onViewClicked'");
        target.mainRedSend = Utils.castView(view, R.id.main_red_send, "field 'mainRedSend'", ImageView.class);
        view2131624534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_red_history, "field 'mainRedHistory' and method 'onViewClicked'");
        target.mainRedHistory = Utils.castView(view, R.id.main_red_history, "field 'mainRedHistory'", ImageView.class);
        view2131624535 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.resautStatusImg = Utils.findRequiredViewAsType(source, R.id.resaut_status_img, "field 'resautStatusImg'", ImageView.class);
        target.resautStatus = Utils.findRequiredViewAsType(source, R.id.resaut_status, "field 'resautStatus'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketFragment target = this.target;
        // A second unbind on the same binding throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainRedHead = null;
        target.mainRedMoney = null;
        target.mainRedNickname = null;
        target.mainHomeRedList = null;
        target.swiperefreshlayout = null;
        target.mainRedSend = null;
        target.mainRedHistory = null;
        target.resautStatusImg = null;
        target.resautStatus = null;

        // Removing the listeners releases the anonymous classes, which capture the fragment.
        view2131624531.setOnClickListener(null);
        view2131624531 = null;
        view2131624534.setOnClickListener(null);
        view2131624534 = null;
        view2131624535.setOnClickListener(null);
        view2131624535 = null;
    }
}
