/*
 * A one-method callback that passes a single int back to its listener.
 */
package com.welrilio.shangfei.shanfeishop.callback;

/**
 * Called by TrendView once the chart has its points.
 */
public interface UpdateView {
    void callBackUpdate(int what);
}
