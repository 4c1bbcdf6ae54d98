package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The view shown below the content while it is pulled up.
 */
public interface RefreshFooter {
    View getView();

    void onStateChanged(RefreshState state);
}
