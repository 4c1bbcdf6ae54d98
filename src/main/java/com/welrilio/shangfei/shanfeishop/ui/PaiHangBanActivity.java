/*
 * Shows a paged ranking list that three tab buttons switch among three orderings. onCreate reads
 * the ranking kind from the intent, then doData sends the current type as the api name together
 * with daka_type and the page counter, and it clears and rebuilds the list from the response.
 * Scrolling to the end calls doLodeData to append the next page. Tab taps and the swipe gesture
 * both post mHandler message 1, which resets the counter to 1 and reloads with whatever type now
 * holds; type, pageSzie and dataBeanList are shared by all of these paths.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.adapter.RankAdapter;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.RankBean;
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
 * Listens to the swipe layout for full reloads and to the list for load-more requests.
 */
public class PaiHangBanActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshListView.OnRefreshListener {


    @BindView(R.id.days_btn)
    TextView daysBtn; //天数
    @BindView(R.id.rank_btn)
    TextView rankBtn; //人数
    @BindView(R.id.news_btn)
    TextView newsBtn; //时间
    @BindView(R.id.rank_ll)
    RefreshListView rankLl;
    @BindView(R.id.rank_srl)
    SwipeRefreshLayout rankSrl;
    @BindView(R.id.number_tv)
    TextView numberTv; //打卡天数、邀请人数、打卡时间
    @BindView(R.id.activity_pai_hang_ban)
    LinearLayout activityPaiHangBan;

    /**
     * Taken from the intent's "type" extra, 0 when absent; 1 picks one title and any other value
     * the other, and the raw value goes out as "daka_type" on every request.
     */
    private int daka_type; //排行榜类型

    private SharePreferenceUtil preferenceUtil;
    private String token;

    private RankAdapter rankAdapter;
    /**
     * Next page to request, starting at 1 and reset to 1 by every reload through mHandler.
     */
    private int pageSzie = 1;

    /**
     * Api name sent with each request and passed to RankAdapter; it starts as the same value the
     * days tab sets, and each tab tap replaces it.
     */
    private String type = "dakaDaysRank";
    private List<RankBean.DataBean> dataBeanList = new ArrayList<>();

    private CustomProgressDialog progressDialog; //自定义导入框

    private Handler mHandler=new Handler(){
        public void handleMessage(Message msg){
            switch (msg.what){
                case 1:
                    // Reset so that the reload starts at page 1 for the current type.
                    pageSzie=1;
                    rankSrl.setRefreshing(false);
                    //请求数据
                    doData(type);
                    // doData has already emptied the list, so this redraws the old adapter with no
                    // rows until the new response arrives; the adapter is null before any
                    // successful load.
                    if (rankAdapter!=null){
                        rankAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pai_hang_ban);
        showTopLeftButton();

        progressDialog = CustomProgressDialog.createDialog(this);

        preferenceUtil = new SharePreferenceUtil(PaiHangBanActivity.this, "login");
        token = preferenceUtil.getToken();

        //获取排行榜类型
        intentData();

        //请求数据
        doData(type);

        //处理事件
        initListener();
    }

    //获取排行榜类型并设置标题
    private void intentData() {
        // Runs before the first doData in onCreate, so even the first request carries this value.
        daka_type = getIntent().getIntExtra("type", 0);
        if (daka_type==1){
            setModuleTitle("阅非排行榜");
        }else {
            setModuleTitle("有道排行榜");
        }
    }


    //请求全部数据
    private void doData(String types) {

        progressDialog.show();

        // Emptying the list first makes the response replace it, so that rankings of different
        // types are not mixed after a tab switch.
        if (dataBeanList.size()!=0){
            dataBeanList.clear();
        }

        JSONObject jsonObject = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            // The page data carries daka_type, the page counter under "pageSize" and the fixed
            // string "10" under "pageNumber".
            jsonObject.put("daka_type", daka_type);
            jsonObject.put("pageSize", pageSzie);
            jsonObject.put("pageNumber", "10");
            obj.put("token", token);
            obj.put("sign", MD5Util.md5Code(this));
            obj.put("time_stamp", SystemTime.time());
            // The api name comes from the argument, so the request and the adapter built in the
            // callback both use the type captured when the call was made.
            obj.put("api", types);
            obj.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("///s213d//" + jsonObject.toString());

        OkGo.<String>post("https://shop.example/home/index/api").tag(this)
                .params("post_data", String.valueOf(obj))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("///sadasd//" + s);

                        Gson gson = new Gson();
                        RankBean rankBean = gson.fromJson(s, RankBean.class);

                        if (rankBean.isStatus()) {
                            List<RankBean.DataBean> dataBeans = rankBean.getData();
                            dataBeanList.addAll(dataBeans);

                            // A new adapter is set on every full load, and it is given the type of
                            // the rows it shows.
                            rankAdapter = new RankAdapter(PaiHangBanActivity.this, R.layout.rank_item, dataBeanList, types);
                            rankLl.setAdapter(rankAdapter);

                            // The list was emptied before this request, so its size equals this
                            // page's row count: 10 rows move pageSzie from 1 to 2, while none
                            // leave it at 1 and pass false.
                            if (dataBeanList.size() > 0) {
                                pageSzie++;
                                rankLl.onRefreshComplete(true);
                            } else {
                                rankLl.onRefreshComplete(false);
                            }

                        }

                        // Dismissed whether or not the status was true.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                    }
                });

    }

    //加载更多数据
    private void doLodeData(String types) {

        // Same request for the current page, but without showing the dialog or clearing, so rows
        // are appended after the existing ones.
        JSONObject jsonObject = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            jsonObject.put("daka_type", daka_type);
            jsonObject.put("pageSize", pageSzie);
            jsonObject.put("pageNumber", "10");
            obj.put("token", token);
            obj.put("sign", MD5Util.md5Code(this));
            obj.put("time_stamp", SystemTime.time());
            obj.put("api", types);
            obj.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("///s213d//" + jsonObject.toString());

        OkGo.<String>post("https://shop.example/home/index/api").tag(this)
                .params("post_data", String.valueOf(obj))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("///sadasd//" + s);
                        Gson gson = new Gson();
                        RankBean rankBean = gson.fromJson(s, RankBean.class);
                        if (rankBean.isStatus()) {
                            List<RankBean.DataBean> dataBeans = rankBean.getData();
                            dataBeanList.addAll(dataBeans);

                            // Depends on rankAdapter having been set by a successful doData.
                            rankAdapter.notifyDataSetChanged();

                            // Counts only this page's rows, e.g. 10 rows on page 2 move pageSzie
                            // to 3.
                            if (dataBeans.size() > 0) {
                                pageSzie++;
                                rankLl.onRefreshComplete(true);
                            } else {
                                rankLl.onRefreshComplete(false);
                            }

                        }

                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                        // A failure still ends the list's loading state, passing true.
                        rankLl.onRefreshComplete(true);
                    }
                });

    }


    //处理事件
    private void initListener() {
        //根据天数排行
        daysBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tab sets the column header and type, colours itself main_red and the other
                // two black_b, then asks mHandler for a reload.
                numberTv.setText("打卡天数");
                type = "dakaDaysRank";
                daysBtn.setTextColor(getResources().getColor(R.color.main_red));
                rankBtn.setTextColor(getResources().getColor(R.color.black_b));
                newsBtn.setTextColor(getResources().getColor(R.color.black_b));

                // Goes through message 1 after 100 ms so the counter is reset before the new type
                // is requested; quick repeated taps queue one reload each, and all of them read
                // the latest type.
                mHandler.sendEmptyMessageDelayed(1,100);
            }
        });

        //根据人数排行
        rankBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberTv.setText("邀请人数");
                // Same steps as the days tab, with "inviteRank" as the type.
                type = "inviteRank";
                daysBtn.setTextColor(getResources().getColor(R.color.black_b));
                rankBtn.setTextColor(getResources().getColor(R.color.main_red));
                newsBtn.setTextColor(getResources().getColor(R.color.black_b));

                mHandler.sendEmptyMessageDelayed(1,100);
            }
        });

        //根据时间排行
        newsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberTv.setText("打卡时间");
                // Same steps as the days tab, with "dakaRank" as the type.
                type = "dakaRank";
                daysBtn.setTextColor(getResources().getColor(R.color.black_b));
                rankBtn.setTextColor(getResources().getColor(R.color.black_b));
                newsBtn.setTextColor(getResources().getColor(R.color.main_red));

                mHandler.sendEmptyMessageDelayed(1,100);
            }
        });

        rankSrl.setOnRefreshListener(this);
        rankLl.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Waits 1600 ms before message 1 resets the counter and reloads the current type.
        mHandler.sendEmptyMessageDelayed(1,1600);
    }

    @Override
    public void moreLoadingListener() {
        // Reads type at call time, so load-more follows the last tab selected.
        doLodeData(type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any queued reload from a swipe or a tab tap, so none runs after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
