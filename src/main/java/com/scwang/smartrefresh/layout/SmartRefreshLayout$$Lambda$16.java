package com.scwang.smartrefresh.layout;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

final class SmartRefreshLayout$$Lambda$16 implements DefaultRefreshHeaderCreater {
    /**
     * This creator holds no state, so one shared instance serves every caller and lambdaFactory$
     * never allocates.
     */
    private static final SmartRefreshLayout$$Lambda$16 instance = new SmartRefreshLayout$$Lambda$16();

    private SmartRefreshLayout$$Lambda$16() {
    }

    public static DefaultRefreshHeaderCreater lambdaFactory$() {
        return instance;
    }

    /**
     * The header itself comes from _lambda$static$1 with the given context and layout.
     */
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
        return SmartRefreshLayout._lambda$static$1(context, refreshLayout);
    }
}
