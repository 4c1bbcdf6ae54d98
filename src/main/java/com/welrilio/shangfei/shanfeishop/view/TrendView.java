/*
 * Fills the given LineChart with the stock prices of a trend list and, once the chart has been
 * laid out, reports the number of points to the UpdateView callback. The list is read backwards,
 * so its first item becomes the rightmost point.
 */
package com.welrilio.shangfei.shanfeishop.view;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.welrilio.shangfei.shanfeishop.bean.RedPackagBean;
import com.welrilio.shangfei.shanfeishop.callback.UpdateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the stock price trend on the chart, then calls back with the number of points. The
 * trend comes newest first, and the newest point is drawn on the right, under its date label.
 */
public class TrendView {

    public TrendView(LineChart chart, Context context, List<RedPackagBean.RedPackageBeanData.DataTrend> trend, final UpdateView updateView) {
        List<Entry> entries = new ArrayList<>();
        final int count = trend.size();
        // Reading from the end puts the oldest item at x = 0. For example, with 3 items, index 2
        // goes to x 0, index 1 to x 1, and index 0 to x 2.
        for (int i = count - 1; i >= 0; i--) {
            // Each price string must parse as a float, or a NumberFormatException stops the
            // constructor before anything is drawn.
            entries.add(new Entry(count - 1 - i, Float.parseFloat(trend.get(i).getStock_price())));
        }
        // An empty list gives a data set with no entries, and the callback then receives 0.
        LineDataSet dataSet = new LineDataSet(entries);
        dataSet.setColor(Color.RED);
        chart.setData(new LineData(dataSet));
        // after the chart's layout, so the callback can place the rate labels beside it
        chart.post(new Runnable() {
            @Override
            public void run() {
                // count is final, so it can be captured by the posted Runnable.
                updateView.callBackUpdate(count);
            }
        });
    }
}
