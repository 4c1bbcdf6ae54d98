/*
 * Connects RedPackageActivity's annotated fields to the views in its layout. The constructor looks
 * up each id under a root view and assigns it straight into the target's fields, which is why
 * those fields cannot be private. unbind clears the same fields so the views are no longer held
 * after use, and it can succeed only once per binding.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.welrilio.shangfei.shanfeishop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedPackageActivity_ViewBinding implements Unbinder {
    private RedPackageActivity target;

    @UiThread
    public RedPackageActivity_ViewBinding(RedPackageActivity target) {
        // With no root view given, the lookup starts from the window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedPackageActivity_ViewBinding(RedPackageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is missing or
        // the view has another type, so a layout change that drops one of these ids fails here at
        // bind time.
        target.redPackageAmout = Utils.findRequiredViewAsType(source, R.id.red_package_amount, "field 'redPackageAmout'", TextView.class);
        target.redPackageStockPrice = Utils.findRequiredViewAsType(source, R.id.red_package_stock_price, "field 'redPackageStockPrice'", TextView.class);
        target.redPackageStokeNum = Utils.findRequiredViewAsType(source, R.id.red_package_stroke_num, "field 'redPackageStokeNum'", TextView.class);
        target.withDrawMoney = Utils.findRequiredViewAsType(source, R.id.red_package_withDraw, "field 'withDrawMoney'", TextView.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
        target.topRate = Utils.findRequiredViewAsType(source, R.id.top_rate, "field 'topRate'", TextView.class);
        target.bottonRate = Utils.findRequiredViewAsType(source, R.id.botton_rate, "field 'bottonRate'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPackageActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding stops holding the Activity even though the
        // Activity's fields are set to null afterwards.
        this.target = null;

        target.redPackageAmout = null;
        target.redPackageStockPrice = null;
        target.redPackageStokeNum = null;
        target.withDrawMoney = null;
        target.chart = null;
        target.topRate = null;
        target.bottonRate = null;
        target.smartRefreshLayout = null;
    }
}
