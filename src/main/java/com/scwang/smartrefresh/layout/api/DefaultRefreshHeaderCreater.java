package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Makes the header of a layout that has none.
 */
public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
