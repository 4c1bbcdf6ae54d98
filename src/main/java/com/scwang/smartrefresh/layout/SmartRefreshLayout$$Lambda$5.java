package com.scwang.smartrefresh.layout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

final class SmartRefreshLayout$$Lambda$5 implements OnRefreshListener {
    /**
     * The listener holds no state, so a single static instance is shared. onRefresh only forwards
     * the layout to _lambda$onAttachedToWindow$2.
     */
    private static final SmartRefreshLayout$$Lambda$5 instance = new SmartRefreshLayout$$Lambda$5();

    private SmartRefreshLayout$$Lambda$5() {
    }

    public static OnRefreshListener lambdaFactory$() {
        return instance;
    }

    public void onRefresh(RefreshLayout refreshLayout) {
        SmartRefreshLayout._lambda$onAttachedToWindow$2(refreshLayout);
    }
}
