package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;

/**
 * Update listener bound to one layout. Every frame of the animator is forwarded to _lambda$null$11
 * along with that layout.
 */
final class SmartRefreshLayout$$Lambda$11 implements ValueAnimator.AnimatorUpdateListener {
    private final SmartRefreshLayout arg$1;

    private SmartRefreshLayout$$Lambda$11(SmartRefreshLayout smartRefreshLayout) {
        this.arg$1 = smartRefreshLayout;
    }

    public static ValueAnimator.AnimatorUpdateListener lambdaFactory$(SmartRefreshLayout smartRefreshLayout) {
        return new SmartRefreshLayout$$Lambda$11(smartRefreshLayout);
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        SmartRefreshLayout._lambda$null$11(this.arg$1, valueAnimator);
    }
}
