package com.scwang.smartrefresh.layout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

final class SmartRefreshLayout$$Lambda$6 implements OnLoadmoreListener {
    /**
     * The listener holds no state, so a single static instance is shared. onLoadmore only forwards
     * the layout to _lambda$onAttachedToWindow$3.
     */
    private static final SmartRefreshLayout$$Lambda$6 instance = new SmartRefreshLayout$$Lambda$6();

    private SmartRefreshLayout$$Lambda$6() {
    }

    public static OnLoadmoreListener lambdaFactory$() {
        return instance;
    }

    public void onLoadmore(RefreshLayout refreshLayout) {
        SmartRefreshLayout._lambda$onAttachedToWindow$3(refreshLayout);
    }
}
