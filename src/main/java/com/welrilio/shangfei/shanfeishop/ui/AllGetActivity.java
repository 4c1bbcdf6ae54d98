/*
 * Lists the user's income records for one of four categories, with totals and paged loading. The
 * launching intent picks the category: initData sets the title and the model string sent as the
 * request type. doData fetches the first page, fills the total labels and sets a new adapter over
 * incomeBeanList. A pull-down refresh from either the list or the swipe layout goes through a
 * delayed Handler message that resets the page and reloads. Reaching the end of the list calls
 * dolodeData to append the next page. Both loaders share pageSzie, which advances only after a
 * page that returned rows.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.adapter.MyGetAdapter;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.MyGetBean;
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

public class AllGetActivity extends BasicActivity implements RefreshListView.OnRefreshListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.get_rfv)
    RefreshListView getRfv;
    @BindView(R.id.get_srl)
    SwipeRefreshLayout getSrl;
    @BindView(R.id.all_get_tv)
    TextView allGetTv;
    @BindView(R.id.yufei_get_tv)
    TextView yufeiGetTv;
    @BindView(R.id.youdao_get_tv)
    TextView youdaoGetTv;
    @BindView(R.id.activity_all_get)
    LinearLayout activityAllGet;
    private CustomProgressDialog progressDialog;
    private int type;
    private SharePreferenceUtil preferenceUtil;
    private String token;
    /**
     * This is the request type string, set once in initData; it stays null if the intent's type is
     * not 1 to 4.
     */
    private String model;
    private MyGetAdapter getAdapter;
    /**
     * Holds the next page number to request, sent under the pageSize key while pageNumber carries
     * the fixed length 10. It starts at 1 and is reset to 1 on refresh.
     */
    private int pageSzie = 1;
    /**
     * Backing list shared with every adapter: doData clears it and dolodeData appends to it, so
     * the adapter always reads this same instance.
     */
    private List<MyGetBean.DataBean.IncomeBean> incomeBeanList = new ArrayList<>();
    /**
     * Created with no looper argument, so it runs on the thread that creates the activity, and
     * refresh work happens on the UI thread. Message 1 is the only case handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    pageSzie = 1;
                    getSrl.setRefreshing(false);
                    // doData clears the list at once, so the notify below shows an empty list
                    // until the reply arrives and a new adapter is set.
                    doData(model);
                    if (getAdapter != null) {
                        getAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_get);
        ButterKnife.bind(this);
        showTopLeftButton();

        initData();
        initListener();


    }

    private void initListener() {
        getRfv.setOnRefreshListener(this);
        getSrl.setOnRefreshListener(this);

    }

    private void initData() {
        progressDialog = CustomProgressDialog.createDialog(this);
        preferenceUtil = new SharePreferenceUtil(this, "login");
        token = preferenceUtil.getToken();
        // A missing extra gives 0, which matches no case: no title is set and no request is sent.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                setModuleTitle("我的打卡收益");
                model = "my_daka_earning";
                doData("my_daka_earning");
                break;
            case 2:
                setModuleTitle("好友打卡收益");
                model = "my_child_daka_earning";
                doData("my_child_daka_earning");
                break;
            case 3:
                setModuleTitle("我的邀请收益");
                model = "my_invite_earning";
                doData("my_invite_earning");
                break;
            case 4:
                setModuleTitle("好友邀请收益");
                model = "my_child_invite_earning";
                doData("my_child_invite_earning");
                break;
        }
    }

    /**
     * Loads the first page, or reloads it after a refresh, and rebuilds the adapter. The progress
     * dialog shown here is dismissed on both success and error.
     */
    private void doData(String model) {
        progressDialog.show();
        // Clearing before the request means a failed reload leaves the list empty.
        if (incomeBeanList.size() != 0) {
            incomeBeanList.clear();
        }

        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject_two = new JSONObject();

        try {
            jsonObject.put("type", model);
            // The page index goes under pageSize and the fixed length "10" under pageNumber, so a
            // first load sends pageSize 1.
            jsonObject.put("pageSize", pageSzie);
            jsonObject.put("pageNumber", "10");
            jsonObject_two.put("token", token);
            jsonObject_two.put("sign", MD5Util.md5Code(this));
            jsonObject_two.put("time_stamp", SystemTime.time());
            jsonObject_two.put("api", "myIncome");
            jsonObject_two.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("///s213d//" + jsonObject.toString());
        // The envelope is sent as form field post_data holding its JSON text, tagged with the
        // activity.
        OkGo.<String>post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(jsonObject_two))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("///sadasd//" + s);
                        Gson gson = new Gson();
                        MyGetBean myGetBean = gson.fromJson(s, MyGetBean.class);
                        // When status is false the labels and the list stay as they were, but the
                        // dialog is still dismissed below.
                        if (myGetBean.isStatus()) {
                            MyGetBean.DataBean data = myGetBean.getData();
                            String total = data.getTotal();
                            String yf_total = data.getYf_total();
                            String yd_total = data.getYd_total();
                            allGetTv.setText("总收益：\u00a5" + total);
                            yufeiGetTv.setText("\u00a5" + yf_total);
                            youdaoGetTv.setText("\u00a5" + yd_total);

                            List<MyGetBean.DataBean.IncomeBean> income = data.getIncome();
                            incomeBeanList.addAll(income);

                            // A new adapter is set on every first-page load, which is also what
                            // gives dolodeData a non-null adapter to notify.
                            getAdapter = new MyGetAdapter(AllGetActivity.this, R.layout.allget_item, incomeBeanList);
                            getRfv.setAdapter(getAdapter);

                            // The list was cleared before the request, so its size equals this
                            // page's row count. For example, 10 rows moves pageSzie from 1 to 2
                            // and completes with true, while 0 rows leaves it at 1 and completes
                            // with false.
                            if (incomeBeanList.size() > 0) {
                                pageSzie++;
                                getRfv.onRefreshComplete(true);
                            } else {
                                getRfv.onRefreshComplete(false);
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

    @Override
    public void onRefresh() {
        // Serves both the RefreshListView and the SwipeRefreshLayout callbacks, which share this
        // signature. The reload waits 1600 ms on the handler, so the swipe spinner stays up until
        // then.
        mHandler.sendEmptyMessageDelayed(1, 1600);
    }

    @Override
    public void moreLoadingListener() {
        // Requests the page after the last one received; for example, after a 10-row first page
        // this asks for page 2.
        dolodeData(model);
    }

    /**
     * Appends the next page to incomeBeanList. It expects doData to have succeeded once, so that
     * getAdapter is set.
     */
    private void dolodeData(String model) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject_two = new JSONObject();

        try {
            jsonObject.put("type", model);
            jsonObject.put("pageSize", pageSzie);
            jsonObject.put("pageNumber", "10");
            jsonObject_two.put("token", token);
            jsonObject_two.put("sign", MD5Util.md5Code(this));
            jsonObject_two.put("time_stamp", SystemTime.time());
            jsonObject_two.put("api", "myIncome");
            jsonObject_two.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("///s213d//" + jsonObject.toString());
        OkGo.<String>post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(jsonObject_two))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("///sadasd//" + s);
                        Gson gson = new Gson();
                        MyGetBean myGetBean = gson.fromJson(s, MyGetBean.class);
                        if (myGetBean.isStatus()) {
                            MyGetBean.DataBean data = myGetBean.getData();
                            List<MyGetBean.DataBean.IncomeBean> income = data.getIncome();
                            incomeBeanList.addAll(income);
                            getAdapter.notifyDataSetChanged();
                            // Only a non-empty page advances the page number, so an empty reply
                            // keeps pageSzie where it is and the next scroll asks for that page
                            // again.
                            if (income.size() > 0) {
                                pageSzie++;
                                getRfv.onRefreshComplete(true);
                            } else {
                                getRfv.onRefreshComplete(false);
                            }
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                        // On failure the list still completes with true and pageSzie is unchanged,
                        // so the same page is requested again.
                        getRfv.onRefreshComplete(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending refresh message, so doData does not run after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
