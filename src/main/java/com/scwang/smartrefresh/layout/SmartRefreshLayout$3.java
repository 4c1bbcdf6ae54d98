package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smartrefresh.layout.constant.RefreshState;

//上拉加载动画监听
class SmartRefreshLayout$3 extends AnimatorListenerAdapter {
    final SmartRefreshLayout layout;

    SmartRefreshLayout$3(SmartRefreshLayout smartRefreshLayout) {
        this.layout = smartRefreshLayout;
    }

    public void onAnimationStart(Animator animation) {
        this.layout.setStatePullUpToLoad();
    }

    public void onAnimationEnd(Animator animation) {
        // The state is moved to ReleaseToLoad only if it is not there already. overSpinner then
        // runs in either case.
        if (this.layout.mState != RefreshState.ReleaseToLoad) {
            this.layout.setStateReleaseToLoad();
        }
        this.layout.overSpinner();
    }
}
