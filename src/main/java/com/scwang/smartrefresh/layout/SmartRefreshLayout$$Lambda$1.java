package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;

/**
 * Update listener bound to one layout. Each animation frame is passed as is to _lambda$new$4
 * together with that layout.
 */
final class SmartRefreshLayout$$Lambda$1 implements ValueAnimator.AnimatorUpdateListener {
    private final SmartRefreshLayout arg$1;

    private SmartRefreshLayout$$Lambda$1(SmartRefreshLayout smartRefreshLayout) {
        this.arg$1 = smartRefreshLayout;
    }

    public static ValueAnimator.AnimatorUpdateListener lambdaFactory$(SmartRefreshLayout smartRefreshLayout) {
        return new SmartRefreshLayout$$Lambda$1(smartRefreshLayout);
    }

    /**
     * Lambda$2, $3 and $4 forward to this same method.
     */
    public void onAnimationUpdate(ValueAnimator animation) {
        SmartRefreshLayout._lambda$new$4(this.arg$1, animation);
    }
}
