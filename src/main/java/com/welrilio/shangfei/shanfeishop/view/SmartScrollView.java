/*
 * Tells a listener when the scroll view reaches its bottom or top. onScrollChanged compares the
 * scroll offset with the child's height, and dispatchTouchEvent covers swipes that cannot scroll
 * at all. Because both paths can fire, the listener may get the same call more than once for one
 * gesture.
 */
package com.welrilio.shangfei.shanfeishop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * A ScrollView that reports reaching its bottom or its top, and a swipe down (or up) that finds it already there,
 * as when the text ends inside the view.
 */
public class SmartScrollView extends ScrollView {

    private ISmartScrollChangedListener listener;
    private float downY;

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Horizontal-only changes (t equal to oldt) and a missing listener are ignored.
        if (listener == null || t == oldt) {
            return;
        }
        View child = getChildAt(0);
        // The bottom is reached when the offset plus the view height covers the child plus the
        // padding. For example, with a height of 800, a child of 2000 and no padding, this holds
        // from t = 1200.
        if (child != null && t + getHeight() >= child.getHeight() + getPaddingTop() + getPaddingBottom()) {
            listener.onScrolledToBottom();
        } else if (t == 0) {
            listener.onScrolledToTop();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down position is recorded on every gesture, even without a listener, so a
            // listener set mid-gesture still gets a valid start.
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            float swipe = downY - ev.getY();  // > 0: the finger went up, the text would go down
            // The touch slop filters out taps; for example, with a slop of 24 px, a 100 px upward
            // swipe counts and a 10 px one does not.
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // canScrollVertically(1) being false means no more content below, which also holds
            // when the child is shorter than the view.
            if (swipe > slop && !canScrollVertically(1)) {
                listener.onScrolledToBottom();
            } else if (swipe < -slop && !canScrollVertically(-1)) {
                listener.onScrolledToTop();
            }
        }
        // The event is always passed on, so normal scrolling and child clicks work unchanged.
        return super.dispatchTouchEvent(ev);
    }

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }
}
