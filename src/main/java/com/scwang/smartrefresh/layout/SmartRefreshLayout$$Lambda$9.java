package com.scwang.smartrefresh.layout;

/**
 * Runnable that captures a layout and a float when it is created. Running it calls
 * _lambda$autoRefresh$10 with both values.
 */
final class SmartRefreshLayout$$Lambda$9 implements Runnable {
    private final SmartRefreshLayout arg$1;
    private final float arg$2;

    private SmartRefreshLayout$$Lambda$9(SmartRefreshLayout smartRefreshLayout, float f) {
        this.arg$1 = smartRefreshLayout;
        this.arg$2 = f;
    }

    public static Runnable lambdaFactory$(SmartRefreshLayout smartRefreshLayout, float f) {
        return new SmartRefreshLayout$$Lambda$9(smartRefreshLayout, f);
    }

    public void run() {
        SmartRefreshLayout._lambda$autoRefresh$10(this.arg$1, this.arg$2);
    }
}
