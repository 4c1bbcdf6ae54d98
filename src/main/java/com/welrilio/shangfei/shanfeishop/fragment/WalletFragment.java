/*
 * Shows a wallet screen by posting a wallet request with the user's token, parsing the JSON reply
 * into RedPackagBean and filling in the amount, stock price, stock count, a trend chart and six
 * date labels. onCreateView binds the views and starts the first request with the partial-update
 * flag off. The first successful reply builds the TrendView and then calls initDataViews, which
 * also installs the pull-to-refresh listener. Each refresh turns the flag on and repeats the
 * request, after which only the amount (truncated by parseDoubleTo) and the stock price change.
 * The fragment hands itself to TrendView as its UpdateView, and callBackUpdate fills the top and
 * bottom price labels from the trend.
 */
package com.welrilio.shangfei.shanfeishop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.RedPackagBean;
import com.welrilio.shangfei.shanfeishop.callback.UpdateView;
import com.welrilio.shangfei.shanfeishop.ui.WithDrawRedPackageActivity;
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

public class WalletFragment extends Fragment implements UpdateView {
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

    private Unbinder unbinder;
    private View mainView;
    BigDecimal bg;
    // true after a pull-to-refresh: only the amount and the stock price are updated
    private boolean UPDATE_STOCK_PRICE = false;
    /**
     * Trend points from the last full reply. Index 0 feeds data_sixth and the top label, and the
     * last index feeds the bottom label.
     */
    List<RedPackagBean.RedPackageBeanData.DataTrend> trend = new ArrayList<>();
    /**
     * Static, so the last parsed amount is shared by every instance and outlives the view.
     */
    static double amountCount = 0.00d;
    /**
     * The six date labels, in order from data_sixth down to data_first, filled by initDataViews.
     */
    private List<TextView> dataTextViews = new ArrayList<>();
    TrendView trendView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.activity_red_package, container, false);
        unbinder = ButterKnife.bind(this, mainView);
        ButterKnife.bind(getActivity());
        // Reset here so that a recreated view does a full update even if an earlier view left the
        // flag on after a refresh.
        UPDATE_STOCK_PRICE = false;
        updateStockPrice();
        return mainView;
    }


    private void initDataViews() {
        // Cleared first because initDataViews runs after every full reply; without this the list
        // would grow past six and the loop would index stale views.
        dataTextViews.clear();
        dataTextViews.add((TextView) mainView.findViewById(R.id.data_sixth));
        dataTextViews.add((TextView) mainView.findViewById(R.id.data_fifth));
        dataTextViews.add((TextView) mainView.findViewById(R.id.data_fourth));
        dataTextViews.add((TextView) mainView.findViewById(R.id.data_third));
        dataTextViews.add((TextView) mainView.findViewById(R.id.data_second));
        dataTextViews.add((TextView) mainView.findViewById(R.id.data_first));
        // Load-more has no data source here, so it only ends the load animation. The listener is
        // replaced each time this method runs.
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Only a new view sets this back to false. Every other request after the first
                // refresh takes the partial-update path.
                UPDATE_STOCK_PRICE = true;
                updateStockPrice();
            }
        });

        // Example: with four trend points, data_sixth to data_third get the ctime values of points
        // 0 to 3, and data_second and data_first are hidden. With an empty trend nothing changes
        // and all six labels stay as laid out.
        if (trend.size() > 0) {
            for (int i = 0; i < dataTextViews.size(); i++) {
                if (i < trend.size()) {
                    dataTextViews.get(i).setText(trend.get(i).getCtime());
                } else {
                    dataTextViews.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    private void updateStockPrice() {
        // The request body is {"api":"wallet","token":…,"data":{"redbag_post":"7"}}, sent as the
        // form field post_data.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put("api", "wallet");
            jsonObject.put("token", GetTokenUtils.getTokenUtils());
            jsonObject1.put("redbag_post", "7");
            jsonObject.put("data", jsonObject1);
        } catch (Exception e) {
        }
        // Tagged with this fragment so that onDestroyView can cancel it.
        OkGo.post("https://store.example/home/index/api").tag(this).params("post_data", String.valueOf(jsonObject)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("tag", s + "----");
                RedPackagBean redPackagBean = new Gson().fromJson(s, RedPackagBean.class);
                RedPackagBean.RedPackageBeanData data = redPackagBean.getData();
                // The status is compared as the string "true". Any other value only stops the
                // refresh animation.
                if (redPackagBean.getStatus().equals("true")) {
                    // A non-numeric amount throws NumberFormatException here.
                    amountCount = Double.parseDouble(data.getAmount());
                    if (UPDATE_STOCK_PRICE == false) {
                        // The full path replaces the stored trend, sets all three numbers without
                        // truncation, builds a TrendView only when there are points, and then lays
                        // out the date labels.
                        trend = data.getTrend();

                        redPackageAmout.setText(String.valueOf(amountCount));
                        redPackageStockPrice.setText(data.getStock_price());
                        redPackageStokeNum.setText(data.getStock_num());

                        if (trend.size() > 0) {
                            // Passing the fragment as the UpdateView routes that callback into
                            // callBackUpdate.
                            trendView = new TrendView(chart, getContext(), trend,WalletFragment.this);
                        }
                        initDataViews();
                    } else {
                        // The partial path after a pull-to-refresh leaves the trend, stock count
                        // and chart unchanged and stops the refresh animation.
                        parseDoubleTo(amountCount);
                        redPackageStockPrice.setText(data.getStock_price());
                        smartRefreshLayout.finishRefresh();
                        Log.i("tagjj", s + "----");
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
        // Registered again on every request, replacing the previous listener on the withdraw
        // label. A tap opens WithDrawRedPackageActivity.
        withDrawMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), WithDrawRedPackageActivity.class);
                startActivity(intent);
            }
        });
    }

    private void messureLayout() {
        // Needs a non-empty trend. The bottom label shows the last point's stock price and the top
        // label the first point's.
        bottonRate.setText(trend.get(trend.size() - 1).getStock_price());
        topRate.setText(trend.get(0).getStock_price());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches tag(this) in updateStockPrice, so replies that arrive after the view is gone are
        // not delivered.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void callBackUpdate(int what) {
        messureLayout();
    }


    /**
     * new BigDecimal(double) keeps the exact binary value, and ROUND_DOWN at scale 9 truncates
     * instead of rounding. For example, 1.23456789012 becomes 1.234567890, and doubleValue then
     * shows it as "1.23456789"; 0.1 shows as "0.1".
     */
    private void parseDoubleTo(double d) {
        bg = new BigDecimal(d);
        redPackageAmout.setText("" + bg.setScale(9, BigDecimal.ROUND_DOWN).doubleValue());
    }
}
