/*
 * Balance-history screen where three tabs pick a type: all, out or in. Each tab change or
 * pull-to-refresh posts a balanceRecord request with that type and replaces the list contents with
 * the reply. selectTab keeps the tab state in beforeView and type, and getData reads type. The
 * list object is shared with LingQianAdapter, which is told to refresh after each reply.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.adapter.LingQianAdapter;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.LingQianBean;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 零钱明细: every change of the balance, filtered by the tabs 全部 (all), 支出 (out) and 收入 (in).
 */
public class MingXiActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.all_btn)
    TextView allBtn;
    @BindView(R.id.zhichu_btn)
    TextView zhichuBtn;
    @BindView(R.id.recieve_btn)
    TextView recieveBtn;
    @BindView(R.id.mingxi_lv)
    ListView mingxiLv;
    @BindView(R.id.mingxi_srl)
    SwipeRefreshLayout mingxiSrl;
    @BindView(R.id.activity_ming_xi)
    LinearLayout activityMingXi;
    /**
     * The adapter keeps this same list instance, so replies must clear and refill it rather than
     * assign a new list.
     */
    private List<LingQianBean.DataBean> list = new ArrayList<>();
    private LingQianAdapter adapter;
    /**
     * The tab currently marked selected; it is null only before the first selectTab call.
     */
    private TextView beforeView;
    /**
     * The request filter, sent as data.type. selectTab sets it to all, out or in.
     */
    private String type = "all";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ming_xi);
        setModuleTitle("零钱明细");
        showTopLeftButton();
        mingxiLv.setAdapter(adapter = new LingQianAdapter(this, R.layout.item_lingqian, list));
        mingxiSrl.setOnRefreshListener(this);
        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.all_btn:
                        selectTab(allBtn, "all");
                        break;
                    case R.id.zhichu_btn:
                        selectTab(zhichuBtn, "out");
                        break;
                    case R.id.recieve_btn:
                        selectTab(recieveBtn, "in");
                        break;
                }
            }
        };
        allBtn.setOnClickListener(tabListener);
        zhichuBtn.setOnClickListener(tabListener);
        recieveBtn.setOnClickListener(tabListener);
        // This first selectTab both marks the all tab selected and makes the initial request.
        selectTab(allBtn, "all");
    }

    private void selectTab(TextView tab, String type) {
        // Unselects the previous tab. Tapping the same tab again unselects and then reselects it,
        // and still reloads.
        if (beforeView != null) {
            beforeView.setSelected(false);
        }
        tab.setSelected(true);
        beforeView = tab;
        this.type = type;
        getData();
    }

    @Override
    public void onRefresh() {
        // Refreshes with whichever tab type is current.
        getData();
    }

    private void getData() {
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            // Only the filter goes in the inner data object. The outer fields are the same
            // envelope that MineActivity sends for findPersonalInfo.
            jsonObject.put("type", type);
            json.put("token", GetTokenUtils.getTokenUtils());
            json.put("sign", MD5Util.md5Code(this));
            json.put("time_stamp", SystemTime.time());
            json.put("api", "balanceRecord");
            json.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LingQianBean lingQianBean = new Gson().fromJson(s, LingQianBean.class);
                        // The list is cleared on every reply, so a reply with false status or null
                        // data leaves it empty rather than showing the previous tab's rows.
                        list.clear();
                        if (lingQianBean.isStatus() && lingQianBean.getData() != null) {
                            list.addAll(lingQianBean.getData());
                        }
                        adapter.notifyDataSetChanged();
                        // Stops the pull-to-refresh spinner once a reply has been handled.
                        mingxiSrl.setRefreshing(false);
                    }
                });
    }
}
