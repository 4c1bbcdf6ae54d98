package com.scwang.smartrefresh.layout.constant;

/**
 * The states of a refresh layout: idle, pulling down to refresh, pulling up to load more.
 */
public enum RefreshState {
    None,
    PullDownToRefresh, ReleaseToRefresh, Refreshing,
    PullUpToLoad, ReleaseToLoad, Loading
}
