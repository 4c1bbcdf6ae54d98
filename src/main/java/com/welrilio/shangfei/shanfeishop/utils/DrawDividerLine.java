/*
 * Builds the item decoration that a vertical RecyclerView uses to draw a divider below each of its
 * rows.
 */
package com.welrilio.shangfei.shanfeishop.utils;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

/**
 * The theme's divider line between the rows of a vertical list.
 */
public class DrawDividerLine {

    /**
     * Each call returns a new decoration, and DividerItemDecoration reads its drawable from the
     * given context's theme.
     */
    public static RecyclerView.ItemDecoration getDividerLine(Context context) {
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }
}
