package com.scwang.smartrefresh.layout;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

final class SmartRefreshLayout$$Lambda$15 implements DefaultRefreshFooterCreater {
    /**
     * This creator holds no state, so one shared instance serves every caller and lambdaFactory$
     * never allocates.
     */
    private static final SmartRefreshLayout$$Lambda$15 instance = new SmartRefreshLayout$$Lambda$15();

    private SmartRefreshLayout$$Lambda$15() {
    }

    public static DefaultRefreshFooterCreater lambdaFactory$() {
        return instance;
    }

    /**
     * The footer itself comes from _lambda$static$0 with the given context and layout.
     */
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout refreshLayout) {
        return SmartRefreshLayout._lambda$static$0(context, refreshLayout);
    }
}
