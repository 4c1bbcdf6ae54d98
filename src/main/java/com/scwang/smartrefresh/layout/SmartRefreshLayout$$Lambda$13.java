package com.scwang.smartrefresh.layout;

import com.scwang.smartrefresh.layout.api.RefreshLayoutHook;

/**
 * Adapts the layout to RefreshLayoutHook.SuperMethod. invoke hands the argument array as is to
 * _lambda$null$7 for the captured layout.
 */
final class SmartRefreshLayout$$Lambda$13 implements RefreshLayoutHook.SuperMethod {
    private final SmartRefreshLayout arg$1;

    private SmartRefreshLayout$$Lambda$13(SmartRefreshLayout smartRefreshLayout) {
        this.arg$1 = smartRefreshLayout;
    }

    public static RefreshLayoutHook.SuperMethod lambdaFactory$(SmartRefreshLayout smartRefreshLayout) {
        return new SmartRefreshLayout$$Lambda$13(smartRefreshLayout);
    }

    public void invoke(Object[] objArr) {
        SmartRefreshLayout._lambda$null$7(this.arg$1, objArr);
    }
}
