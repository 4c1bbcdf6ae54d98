package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;

final class SmartRefreshLayout$$Lambda$3 implements ValueAnimator.AnimatorUpdateListener {
    private final SmartRefreshLayout arg$1;

    private SmartRefreshLayout$$Lambda$3(SmartRefreshLayout smartRefreshLayout) {
        this.arg$1 = smartRefreshLayout;
    }

    /**
     * Each factory call builds a new listener, so every registration keeps its own reference to
     * the layout and frames go to _lambda$new$4.
     */
    public static ValueAnimator.AnimatorUpdateListener lambdaFactory$(SmartRefreshLayout smartRefreshLayout) {
        return new SmartRefreshLayout$$Lambda$3(smartRefreshLayout);
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        SmartRefreshLayout._lambda$new$4(this.arg$1, animation);
    }
}
