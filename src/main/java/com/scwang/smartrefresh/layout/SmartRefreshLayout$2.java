package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smartrefresh.layout.constant.RefreshState;

//下拉刷新动画监听
class SmartRefreshLayout$2 extends AnimatorListenerAdapter {
    final SmartRefreshLayout layout;

    SmartRefreshLayout$2(SmartRefreshLayout smartRefreshLayout) {
        this.layout = smartRefreshLayout;
    }

    public void onAnimationStart(Animator animation) {
        this.layout.setStatePullDownToRefresh();
    }

    public void onAnimationEnd(Animator animation) {
        // The state is moved to ReleaseToRefresh only if it is not there already. overSpinner then
        // runs in either case.
        if (this.layout.mState != RefreshState.ReleaseToRefresh) {
            this.layout.setStateReleaseToRefresh();
        }
        this.layout.overSpinner();
    }
}
