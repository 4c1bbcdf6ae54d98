/*
 * Draws a solid bar under every visible item of a RecyclerView and reserves a matching gap below
 * each item. getItemOffsets pushes the next item down by size pixels, and onDraw fills exactly
 * that gap, so both must use the same size.
 */
package com.welrilio.shangfei.shanfeishop.recyclerviewdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of one colour after each row of a vertical list. The first argument is
 * LinearLayoutManager.VERTICAL for 1px lines, or a larger value, the lines' height in pixels.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int size;
    private final int colorRes;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(int orientation, int colorRes) {
        // LinearLayoutManager.VERTICAL is 1, so passing either VERTICAL or 1 gives a 1px line. Any
        // other value is taken as the height: 4 gives 4px, and 0 gives no gap and no line.
        this.size = orientation == LinearLayoutManager.VERTICAL ? 1 : orientation;
        this.colorRes = colorRes;
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        paint.setColor(ContextCompat.getColor(parent.getContext(), colorRes));
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts below the child's bottom margin, so it lands inside the gap reserved
            // by getItemOffsets.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
        }
    }
}
