/*
 * Shows the signed-in user's invitation list as a paged list, with the total invite count above
 * it. onCreate reads the token from the "login" preferences and calls doData, which empties the
 * shared list, posts page pageSzie and rebuilds the adapter from the response. Scrolling to the
 * end calls dolodeData, which posts the next page and appends it to the same list. A pull to
 * refresh goes through mHandler, which after a delay resets pageSzie to 1 and reloads from
 * scratch; pageSzie and childsBeanList are shared by all of these paths.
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
import com.welrilio.shangfei.shanfeishop.adapter.MyWelcomeAdapter;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.MyWelcomeBean;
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
 * Listens to the list for load-more requests (moreLoadingListener) and to the swipe layout for
 * full reloads (onRefresh).
 */
public class MyWelcomActivity extends BasicActivity implements RefreshListView.OnRefreshListener,SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.welcome_ll)
    RefreshListView welcomeLl;
    @BindView(R.id.welcome_swr)
    SwipeRefreshLayout welcomeSwr;
    @BindView(R.id.activity_my_welcom)
    LinearLayout activityMyWelcom;
    @BindView(R.id.welcome_all_tv)
    TextView welcomeAllTv;

    private SharePreferenceUtil preferenceUtil;
    private String token;

    /**
     * Next page to request, starting at 1; each non-empty response adds one and a refresh sets it
     * back to 1. E.g. the first load sends 1 and moves it to 2, load-more sends 2 and moves it to
     * 3, and an empty third page leaves it at 3.
     */
    private int pageSzie=1;
    /**
     * Backing list handed to the adapter; doData empties it and dolodeData appends to it, so the
     * adapter must hold this same instance for notifyDataSetChanged to show new rows.
     */
    private List<MyWelcomeBean.DataBean.ChildsBean> childsBeanList=new ArrayList<>();
    private MyWelcomeAdapter welcomeAdapter;

    private CustomProgressDialog progressDialog; //自定义导入框

    /**
     * Created on the main thread, so message 1 is handled there and may touch the views.
     */
    private Handler mHandler=new Handler(){
        public void handleMessage(Message msg){
            switch (msg.what){
                case 1:
                    // Reset before doData so the reload asks for the first page again.
                    pageSzie=1;
                    // Stops the swipe spinner at once; the progress dialog shown by doData covers
                    // the wait for data.
                    welcomeSwr.setRefreshing(false);
                    //请求数据
                    doData();
                    // doData has already emptied childsBeanList, so this redraws the old adapter
                    // with no rows until the response replaces it; the adapter is null before the
                    // first successful load.
                    if (welcomeAdapter!=null){
                        welcomeAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_welcom);
        ButterKnife.bind(this);

        setModuleTitle("我的邀请");
        showTopLeftButton();


        // Built once here because doData shows it and both of its callbacks dismiss it.
        progressDialog=CustomProgressDialog.createDialog(this);

        preferenceUtil=new SharePreferenceUtil(MyWelcomActivity.this,"login");
        // Read once; every later request reuses this token.
        token=preferenceUtil.getToken();

        //请求数据
        doData();

        //设置刷新监听
        initLitener();
    }

    private void initLitener() {
        welcomeLl.setOnRefreshListener(this);
        welcomeSwr.setOnRefreshListener(this);
    }

    //请求数据
    private void doData() {

        progressDialog.show();

        // Emptying the list before the request makes the first page replace what is shown rather
        // than add to it.
        if (childsBeanList.size()!=0){
            childsBeanList.clear();
        }

        JSONObject jsonObject=new JSONObject();
        JSONObject obj=new JSONObject();
        try {
            // The "pageSize" key carries the page counter and "pageNumber" carries the fixed
            // string "10".
            jsonObject.put("pageSize",pageSzie);
            jsonObject.put("pageNumber","10");
            obj.put("token",token);
            // The envelope holds the token, a sign from MD5Util, a time stamp, the "myInvite" api
            // name and the page data under "data"; the whole object is sent as one form field,
            // "post_data".
            obj.put("sign", MD5Util.md5Code(this));
            obj.put("time_stamp", SystemTime.time());
            obj.put("api","myInvite");
            obj.put("data",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("///s213d//"+jsonObject.toString());

        OkGo.<String>post("https://shop.example/home/index/api").tag(this)
                .params("post_data", String.valueOf(obj))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        System.out.println("///sadasd//"+s);
                        Gson gson=new Gson();
                        // The body is parsed whole; only a true status touches the list and views,
                        // and either way the dialog is dismissed afterwards.
                        MyWelcomeBean welcomeBean=gson.fromJson(s,MyWelcomeBean.class);

                        if (welcomeBean.isStatus()){
                            int allsize=welcomeBean.getData().getTotal();
                            welcomeAllTv.setText("邀请总人数："+allsize);

                            List<MyWelcomeBean.DataBean.ChildsBean> childsBeans=welcomeBean.getData().getChilds();
                            childsBeanList.addAll(childsBeans);

                            // A new adapter is built on every full load around the same
                            // childsBeanList, and dolodeData later notifies whichever adapter was
                            // set here.
                            welcomeAdapter=new MyWelcomeAdapter(MyWelcomActivity.this,R.layout.my_welcom_item,childsBeanList);
                            welcomeLl.setAdapter(welcomeAdapter);

                            // The counter advances only when rows came back: 10 rows on page 1
                            // move it to 2, while an empty page keeps it and passes false to the
                            // list.
                            if (childsBeans.size()>0){
                                pageSzie++;
                                welcomeLl.onRefreshComplete(true);
                            }else {
                                welcomeLl.onRefreshComplete(false);
                            }
                        }

                        progressDialog.dismiss();

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure only the dialog closes; the list stays as it was after the
                        // clear above.
                        progressDialog.dismiss();
                    }
                });

    }

    //加载更多数据
    private void dolodeData() {

        // Same request as doData for the current pageSzie, but it neither shows the dialog nor
        // clears the list, so new rows are appended after the existing ones.
        JSONObject jsonObject=new JSONObject();
        JSONObject obj=new JSONObject();
        try {
            jsonObject.put("pageSize",pageSzie);
            jsonObject.put("pageNumber","10");
            obj.put("token",token);
            obj.put("sign", MD5Util.md5Code(this));
            obj.put("time_stamp", SystemTime.time());
            obj.put("api","myInvite");
            obj.put("data",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("///s213d//"+jsonObject.toString());

        OkGo.<String>post("https://shop.example/home/index/api").tag(this)
                .params("post_data", String.valueOf(obj))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        System.out.println("///sadasd//"+s);

                        Gson gson=new Gson();
                        MyWelcomeBean welcomeBean=gson.fromJson(s,MyWelcomeBean.class);
                        if (welcomeBean.isStatus()){
                            List<MyWelcomeBean.DataBean.ChildsBean> childsBeans=welcomeBean.getData().getChilds();
                            childsBeanList.addAll(childsBeans);

                            // Depends on welcomeAdapter having been set by a successful doData.
                            welcomeAdapter.notifyDataSetChanged();

                            if (childsBeans.size()>0){
                                pageSzie++;
                                welcomeLl.onRefreshComplete(true);
                            }else {
                                welcomeLl.onRefreshComplete(false);
                            }


                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed load-more still ends the list's loading state, passing true as
                        // for a non-empty page.
                        welcomeLl.onRefreshComplete(true);
                    }
                });

    }


    @Override
    public void onRefresh() {
        // Defers the reload by 1600 ms through message 1, whose handler resets the page counter
        // and sends the request.
        mHandler.sendEmptyMessageDelayed(1,1600);
    }

    @Override
    public void moreLoadingListener() {
        // Requests page pageSzie and appends it.
        dolodeData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued message 1 so that a delayed reload does not run after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
