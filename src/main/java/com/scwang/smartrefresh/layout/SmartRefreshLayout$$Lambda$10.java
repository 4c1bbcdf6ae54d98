package com.scwang.smartrefresh.layout;

/**
 * Runnable that captures a layout and a float when it is created. Running it calls
 * _lambda$autoLoadmore$12 with both values.
 */
final class SmartRefreshLayout$$Lambda$10 implements Runnable {
    private final SmartRefreshLayout arg$1;
    private final float arg$2;

    private SmartRefreshLayout$$Lambda$10(SmartRefreshLayout smartRefreshLayout, float f) {
        this.arg$1 = smartRefreshLayout;
        this.arg$2 = f;
    }

    public static Runnable lambdaFactory$(SmartRefreshLayout smartRefreshLayout, float f) {
        return new SmartRefreshLayout$$Lambda$10(smartRefreshLayout, f);
    }

    public void run() {
        SmartRefreshLayout._lambda$autoLoadmore$12(this.arg$1, this.arg$2);
    }
}
