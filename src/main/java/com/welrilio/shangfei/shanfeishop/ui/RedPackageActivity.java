/*
 * Shows a wallet with an amount, a stock price, a stock count and a price trend chart with date
 * labels. Every load and refresh calls updateStockPrice, which posts a "wallet" request and reads
 * the reply as RedPackagBean. The first successful load fills all views, stores the trend list and
 * builds a TrendView over the chart. Later refreshes, marked by UPDATE_STOCK_PRICE, only update
 * the amount and the stock price. TrendView calls back into callBackUpdate, which runs
 * messureLayout to place the top and bottom price labels beside the chart.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.RedPackagBean;
import com.welrilio.shangfei.shanfeishop.callback.UpdateView;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.view.TrendView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class RedPackageActivity extends Activity implements UpdateView {
    @BindView(R.id.red_package_amount)
    TextView redPackageAmout;
    @BindView(R.id.red_package_stock_price)
    TextView redPackageStockPrice;
    @BindView(R.id.red_package_stroke_num)
    TextView redPackageStokeNum;
    @BindView(R.id.red_package_withDraw)
    TextView withDrawMoney;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.top_rate)
    TextView topRate;
    @BindView(R.id.botton_rate)
    TextView bottonRate;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Static, so the last amount read stays shared across all instances of this screen.
     */
    static double amountCount = 0.0;
    BigDecimal bg;
    /**
     * Starts false so the first reply takes the full path; set true on the first pull-to-refresh
     * and never reset.
     */
    private boolean UPDATE_STOCK_PRICE = false;
    /**
     * Replaced by the server's list on the first load; its order decides which date goes in which
     * label and which prices messureLayout treats as first and last.
     */
    List<RedPackagBean.RedPackageBeanData.DataTrend> trend = new ArrayList<>();
    private List<TextView> dataTextViews = new ArrayList<>();
    TrendView trendView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_package);
        ButterKnife.bind(this);
        updateStockPrice();
        // Load-more has nothing to fetch here, so it is ended at once; only pull-to-refresh starts
        // a request.
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                UPDATE_STOCK_PRICE = true;
                updateStockPrice();
            }
        });
    }

    /**
     * Labels are added from data_sixth to data_first, so trend item 0 goes to data_sixth; with
     * three trend items, data_sixth, data_fifth and data_fourth get dates and the other three are
     * hidden.
     */
    private void initDataViews() {
        dataTextViews.add((TextView) findViewById(R.id.data_sixth));
        dataTextViews.add((TextView) findViewById(R.id.data_fifth));
        dataTextViews.add((TextView) findViewById(R.id.data_fourth));
        dataTextViews.add((TextView) findViewById(R.id.data_third));
        dataTextViews.add((TextView) findViewById(R.id.data_second));
        dataTextViews.add((TextView) findViewById(R.id.data_first));
        // With an empty trend no label is changed or hidden.
        if (trend.size()>0){
            for (int j = 0; j < dataTextViews.size(); j++) {
                if (j<trend.size()){
                    dataTextViews.get(j).setText(trend.get(j).getCtime());
                }else {
                    dataTextViews.get(j).setVisibility(View.GONE);
                }

            }
        }
    }

    private void updateStockPrice() {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put("api", "wallet");
            jsonObject.put("token", GetTokenUtils.getTokenUtils());
            jsonObject1.put("redbag_post", "7");
            jsonObject.put("data", jsonObject1);
        } catch (Exception e) {

        }
        OkGo.post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(jsonObject))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("tag", s + "----");
                        Gson gson = new Gson();
                        RedPackagBean redPackagBean = gson.fromJson(s, RedPackagBean.class);
                        RedPackagBean.RedPackageBeanData data = redPackagBean.getData();
                        // Status is compared as the string "true"; any other value just ends the
                        // refresh spinner.
                        if (redPackagBean.getStatus().equals("true")) {
                            amountCount = Double.parseDouble(data.getAmount());
                            // On refresh, only the amount and price are written; the amount is cut
                            // to nine decimals first.
                            if (UPDATE_STOCK_PRICE) {
                                parseDoubleTo(amountCount);
                                redPackageStockPrice.setText(data.getStock_price());
                                smartRefreshLayout.finishRefresh();
                                Log.i("tagjj", s + "----");
                            }else {
                                trend = data.getTrend();
                                // The first load shows the amount without cutting, as
                                // String.valueOf of the double.
                                redPackageAmout.setText(String.valueOf(amountCount));

                                redPackageStockPrice.setText(data.getStock_price());
                                redPackageStokeNum.setText(data.getStock_num());
                               // TrendView is built only for a non-empty trend, which keeps
                               // messureLayout from reading item 0 of an empty list.
                               if (trend.size()>0){
                                   trendView = new TrendView(chart, RedPackageActivity.this,trend,RedPackageActivity.this);
                               }
                                initDataViews();
                            }

                        } else {
                            smartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Precondition: trend is not empty. The highest price is found by a linear scan, and both
     * labels are then moved in proportion to it.
     */
    private void messureLayout() {
        //找出最大值
        double max = Double.parseDouble(trend.get(0).getStock_price());
        int[] chartLocation = new int[2];
        chart.getLocationInWindow(chartLocation);
        Log.i("tagss", chartLocation[0] + "---" + chartLocation[1]);
        for (int i = 1; i < trend.size(); i++) {
            Double temp = Double.parseDouble(trend.get(i).getStock_price());
            if (temp > max) {
                max = temp;
            }
        }
        int[] btlocation = new int[2];
        bottonRate.getLocationInWindow(btlocation);
        // Example: prices 2, 4, 3 give max 4, so bottonRatio is 3/4 = 0.75, and the bottom label
        // is moved by 0.75 times the vertical gap between the chart and the label.
        double bottonRatio = Double.parseDouble(trend.get(trend.size() - 1).getStock_price()) / max;
        double ratio = bottonRatio * (chartLocation[1] - btlocation[1]);
        bottonRate.setTranslationY((float) ratio);
        bottonRate.invalidate();
        bottonRate.setText(trend.get(trend.size() - 1).getStock_price());

        int topLocation[] = new int[2];
        topRate.getLocationInWindow(topLocation);

        // With the same prices, topRatio is (4 - 2) / 4 = 0.5; the top label moves up, hence the
        // minus sign, by half its gap from the bottom label.
        double topRatio = (max - Double.parseDouble(trend.get(0).getStock_price())) / max;
        double ratio1 = topRatio * (topLocation[1] - btlocation[1]);
        topRate.setTranslationY(-(float) ratio1);
        topRate.setText(trend.get(0).getStock_price());
    }

    @Override
    public void callBackUpdate(int result) {
        // The result value is ignored; any callback simply places the labels again.
        messureLayout();
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, and ROUND_DOWN cuts instead of
     * rounding; 1.23456789012 shows as 1.23456789.
     */
    private void parseDoubleTo(double value) {
        bg = new BigDecimal(value);
        redPackageAmout.setText(bg.setScale(9, BigDecimal.ROUND_DOWN).doubleValue() + "");
    }
}
