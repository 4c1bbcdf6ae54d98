/*
 * Provides endless scrolling for a ListView. The view listens to its own scroll state, and when
 * scrolling stops on the last row it shows a "loading" footer, marks itself loading and calls the
 * listener. The owner must later call onRefreshComplete, which clears the flag, removes the footer
 * and says whether more pages exist. Until then, no further load is asked for.
 */
package com.welrilio.shangfei.shanfeishop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that asks for the next page when the user scrolls to its last row. The screens put
 * it in a SwipeRefreshLayout for the pull-to-refresh.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    private OnRefreshListener onRefreshListener;
    /**
     * One footer view is reused for every load; it is added when a load starts and removed when it
     * ends.
     */
    private final TextView footer;
    /**
     * This flag keeps a second load from starting while one is pending.
     */
    private boolean loading = false;
    /**
     * Once a load reports no more pages, scrolling to the end does nothing until
     * onRefreshComplete(true) is called.
     */
    private boolean hasMore = true;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setText("正在加载...");
        footer.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels; for example, at density 2.0 the padding is 24 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        // The view is its own scroll listener, so a later setOnScrollListener call from outside
        // would replace it and stop the paging.
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * Ends a load; hasMore says whether another page may come.
     */
    public void onRefreshComplete(boolean hasMore) {
        // This is stored even when no load was pending, so the owner can turn paging on or off at
        // any time.
        this.hasMore = hasMore;
        // Removing the footer only while loading avoids removing a footer that was never added.
        if (loading) {
            loading = false;
            removeFooterView(footer);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The check runs only when scrolling stops, and only if the last adapter row is visible;
        // an empty or missing adapter never triggers a load.
        if (scrollState == SCROLL_STATE_IDLE && onRefreshListener != null && hasMore && !loading
                && getAdapter() != null && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            loading = true;
            // Passing false makes the footer unselectable, so it cannot be clicked like a data
            // row.
            addFooterView(footer, null, false);
            // getCount now includes the footer, so this scrolls the new footer into view.
            setSelection(getCount() - 1);
            onRefreshListener.moreLoadingListener();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnRefreshListener {
        /** The user reached the last row: load the next page, then call onRefreshComplete. */
        void moreLoadingListener();
    }
}
