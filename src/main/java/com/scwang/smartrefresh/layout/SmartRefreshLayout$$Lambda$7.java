package com.scwang.smartrefresh.layout;

/**
 * Runnable bound to one layout. Running it calls _lambda$finishRefresh$6 for that layout.
 */
final class SmartRefreshLayout$$Lambda$7 implements Runnable {
    private final SmartRefreshLayout arg$1;

    private SmartRefreshLayout$$Lambda$7(SmartRefreshLayout smartRefreshLayout) {
        this.arg$1 = smartRefreshLayout;
    }

    public static Runnable lambdaFactory$(SmartRefreshLayout smartRefreshLayout) {
        return new SmartRefreshLayout$$Lambda$7(smartRefreshLayout);
    }

    public void run() {
        SmartRefreshLayout._lambda$finishRefresh$6(this.arg$1);
    }
}
