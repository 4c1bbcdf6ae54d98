// Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting.data), which no registry serves: one line.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/** The points of one line, drawn in their order, in one colour (dark grey unless set). */
public class LineDataSet {

    private final List<Entry> entries;
    private int color = Color.DKGRAY;

    /**
     * This constructor takes no label, unlike MPAndroidChart's LineDataSet(entries, label).
     */
    public LineDataSet(List<Entry> entries) {
        this.entries = entries;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
