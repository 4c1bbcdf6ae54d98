package com.scwang.smartrefresh.layout.api;

/**
 * The layout as the listeners and creators see it.
 */
public interface RefreshLayout {
    void finishRefresh();

    void finishLoadmore();
}
