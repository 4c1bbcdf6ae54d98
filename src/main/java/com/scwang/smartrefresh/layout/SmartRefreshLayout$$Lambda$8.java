package com.scwang.smartrefresh.layout;

/**
 * Runnable bound to one layout. Running it calls _lambda$finishLoadmore$8 for that layout.
 */
final class SmartRefreshLayout$$Lambda$8 implements Runnable {
    private final SmartRefreshLayout arg$1;

    private SmartRefreshLayout$$Lambda$8(SmartRefreshLayout smartRefreshLayout) {
        this.arg$1 = smartRefreshLayout;
    }

    public static Runnable lambdaFactory$(SmartRefreshLayout smartRefreshLayout) {
        return new SmartRefreshLayout$$Lambda$8(smartRefreshLayout);
    }

    public void run() {
        SmartRefreshLayout._lambda$finishLoadmore$8(this.arg$1);
    }
}
