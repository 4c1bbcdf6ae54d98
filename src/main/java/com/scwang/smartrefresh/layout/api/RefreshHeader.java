package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The view shown above the content while it is pulled down.
 */
public interface RefreshHeader {
    View getView();

    void onStateChanged(RefreshState state);
}
