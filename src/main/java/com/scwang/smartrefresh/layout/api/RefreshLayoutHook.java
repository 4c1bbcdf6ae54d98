package com.scwang.smartrefresh.layout.api;

/**
 * Holds the form of a layout's own step (such as ending a refresh) handed on as an object.
 */
public interface RefreshLayoutHook {
    interface SuperMethod {
        void invoke(Object[] args);
    }
}
