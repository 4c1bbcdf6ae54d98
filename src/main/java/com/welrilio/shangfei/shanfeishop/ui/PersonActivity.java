/*
 * Shows a paged list of check-in records for one daka type, with a header row giving the
 * consecutive-day count. doData loads the first page into an emptied list and installs a new
 * adapter. dolodeData appends the next page to the same list when the list asks for more. Both
 * send pageSzie as the page index and advance it when a page comes back non-empty. A swipe refresh
 * goes through mHandler after a delay, which resets pageSzie to 1 before reloading.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.adapter.DakaJiLuAdapter;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.DaKaJiLuBean;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.view.CustomProgressDialog;
import com.welrilio.shangfei.shanfeishop.view.RefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onRefresh answers the swipe layout's refresh, and moreLoadingListener answers the list's
 * load-more request.
 */
public class PersonActivity extends BasicActivity implements RefreshListView.OnRefreshListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.daka_ll)
    RefreshListView dakaLl;
    @BindView(R.id.daka_swl)
    SwipeRefreshLayout dakaSwl;
    @BindView(R.id.activity_person)
    LinearLayout activityPerson;
    private SharePreferenceUtil preferenceUtil;
    private String token;
    /**
     * Read from the Intent with default 5. A value of 1 selects one title and any other value the
     * other; the value is also sent as daka_type in every request.
     */
    private int type;
    private CustomProgressDialog progressDialog;
    /**
     * Shared by both loaders and the adapter: doData empties it before a first-page load, and
     * dolodeData appends to it.
     */
    private List<DaKaJiLuBean.DataBean.RecordDataBean> recordDataBeanList = new ArrayList<>();
    private DakaJiLuAdapter dakaJiLuAdapter;
    /**
     * Value view of the header row, assigned in initView and written by doData's callback.
     */
    private TextView stadus;
    /**
     * 1-based page index sent under the key pageSize. For example, after page 1 returns records it
     * becomes 2, so the next load-more asks for page 2; a swipe refresh sets it back to 1.
     */
    private int pageSzie = 1;
    /**
     * Runs the delayed refresh that onRefresh posts; message 1 is the only one acted on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    pageSzie = 1;
                    dakaSwl.setRefreshing(false);
                    doData(type);
                    // doData has already emptied the shared list synchronously, so notifying the
                    // current adapter keeps the list view in step with the empty list until the
                    // response installs a new adapter.
                    if (dakaJiLuAdapter != null) {
                        dakaJiLuAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        showTopLeftButton();
        
        progressDialog = CustomProgressDialog.createDialog(PersonActivity.this);
        preferenceUtil = new SharePreferenceUtil(PersonActivity.this, "login");
        token = preferenceUtil.getToken();
        initData();
        initLiterner();
    }

    private void initData() {
        type = getIntent().getIntExtra("type", 5);
        if (type == 1) {
            setModuleTitle("阅非打卡记录");
        } else {
            setModuleTitle("有道打卡记录");
        }
        // doData runs before initView, but its callback, which writes stadus, only runs once the
        // response arrives, after initView has assigned it.
        doData(type);
        initView();
    }

    private void initView() {
        // The header reuses the record row layout with its time label changed, and its stadus view
        // later shows the day count.
        View view = LayoutInflater.from(this).inflate(R.layout.jilu_item, null);
        TextView time = (TextView) view.findViewById(R.id.time);
        time.setText("连续打卡成功天数");
        time.setTextColor(getResources().getColor(R.color.main_yellow));
        stadus = (TextView) view.findViewById(R.id.stadus);
        dakaLl.addHeaderView(view);
    }

    private void doData(int daka_type) {
        progressDialog.show();
        String url = "https://mall.example/home/index/api";
        // A first-page load always starts from an empty list, so a refresh replaces the records
        // rather than adding to them.
        if (recordDataBeanList.size()!= 0){
            recordDataBeanList.clear();
        }
        JSONObject data = new JSONObject();
        JSONObject postData = new JSONObject();
        try {
            data.put("daka_type", daka_type);
            // pageSzie goes under the key pageSize, and the fixed string "10" goes under
            // pageNumber.
            data.put("pageSize", pageSzie);
            data.put("pageNumber", "10");
            postData.put("token", token);
            postData.put("sign", MD5Util.md5Code(PersonActivity.this));
            postData.put("time_stamp", SystemTime.time());
            postData.put("api", "dakaRecord");
            postData.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("///s213d//" + postData.toString());
        OkGo.<String>post(url)
                .tag(this)
                .params("post_data", String.valueOf(postData))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("///sadasd//" + s);
                        Gson gson = new Gson();
                        DaKaJiLuBean dakaJiLuBean = gson.fromJson(s, DaKaJiLuBean.class);
                        // When status is false, the list stays empty and no adapter is set, but
                        // the progress dialog below is still dismissed.
                        if (dakaJiLuBean.isStatus()) {
                            int number = dakaJiLuBean.getData().getNumber();
                            stadus.setText(number + "(天)");
                            stadus.setTextColor(getResources().getColor(R.color.main_yellow));
                            List<DaKaJiLuBean.DataBean.RecordDataBean> record_data = dakaJiLuBean.getData().getRecord_data();
                            recordDataBeanList.addAll(record_data);
                            // A new adapter is built on every first-page load, and dolodeData
                            // later notifies this same instance.
                            dakaJiLuAdapter = new DakaJiLuAdapter(PersonActivity.this, R.layout.jilu_item, recordDataBeanList);
                            dakaLl.setAdapter(dakaJiLuAdapter);
                            // Because the list was emptied first, its size equals this page's
                            // record count. A non-empty page advances pageSzie and passes true; an
                            // empty one passes false.
                            if (recordDataBeanList.size() > 0) {
                                pageSzie++;
                                dakaLl.onRefreshComplete(true);
                            } else {
                                dakaLl.onRefreshComplete(false);
                            }
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Load-more variant of doData: it sends the same request for the current pageSzie, but it
     * neither clears the list nor shows the progress dialog, and it reuses the adapter that
     * doData's callback created.
     */
    private void dolodeData(int daka_type) {
        String url = "https://mall.example/home/index/api";
        JSONObject data = new JSONObject();
        JSONObject postData = new JSONObject();
        try {
            data.put("daka_type", daka_type);
            data.put("pageSize", pageSzie);
            data.put("pageNumber", "10");
            postData.put("token", token);
            postData.put("sign", MD5Util.md5Code(PersonActivity.this));
            postData.put("time_stamp", SystemTime.time());
            postData.put("api", "dakaRecord");
            postData.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("///s213d//" + postData.toString());
        OkGo.<String>post(url)
                .tag(this)
                .params("post_data", String.valueOf(postData))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("///sadasd//" + s);
                        Gson gson = new Gson();
                        DaKaJiLuBean dakaJiLuBean = gson.fromJson(s, DaKaJiLuBean.class);
                        if (dakaJiLuBean.isStatus()) {
                            List<DaKaJiLuBean.DataBean.RecordDataBean> record_data = dakaJiLuBean.getData().getRecord_data();
                            recordDataBeanList.addAll(record_data);
                            // dakaJiLuAdapter is only assigned in doData's callback, so this path
                            // relies on a first page having loaded.
                            dakaJiLuAdapter.notifyDataSetChanged();
                            if (record_data.size() > 0) {
                                pageSzie++;
                                dakaLl.onRefreshComplete(true);
                            } else {
                                dakaLl.onRefreshComplete(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On error it passes true, the same value used when a page returned
                        // records.
                        dakaLl.onRefreshComplete(true);
                    }
                });
    }

    private void initLiterner() {
        dakaLl.setOnRefreshListener(this);
        dakaSwl.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Delays the reload by 1600 ms through mHandler rather than loading at once; onDestroy
        // removes the pending message.
        mHandler.sendEmptyMessageDelayed(1, 1600);
    }

    @Override
    public void moreLoadingListener() {
        dolodeData(type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed refresh, so handleMessage cannot run doData after the activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
