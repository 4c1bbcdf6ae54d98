package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Makes the footer of a layout that has none.
 */
public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
