/*
 * Shows a ranked list of books. Once the views are bound, it sets up pull-to-refresh and scroll
 * handling, then posts one signed fictionRank request. Gson parses the JSON reply into
 * BookRankMsg, and on a true status its data fills the RecyclerView through a
 * BookLibraryfootRecAdapter. The adapter reports taps back through the BookLibraryListener
 * methods, and MyClick turns a tapped book into a BookInfoActivity launch. The handler is the only
 * link between onRefresh and the spinner: a pull schedules message 1, and message 1 switches the
 * spinner off.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.adapter.BookLibraryfootRecAdapter;
import com.welrilio.shangfei.shanfeishop.base.BaseApplication;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.BookBean;
import com.welrilio.shangfei.shanfeishop.bean.BookRankMsg;
import com.welrilio.shangfei.shanfeishop.bean.BookTypeBean;
import com.welrilio.shangfei.shanfeishop.callback.BookLibraryListener;
import com.welrilio.shangfei.shanfeishop.recyclerviewdecoration.RecycleViewDivider;
import com.welrilio.shangfei.shanfeishop.utils.DrawDividerLine;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BookRankingActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BookLibraryListener {

    @BindView(R.id.booktype_info_rec)
    RecyclerView booktypeInfoRec;
    @BindView(R.id.booktype_info_srf)
    SwipeRefreshLayout booktypeInfoSrf;
    /**
     * Assigned in initView. It receives what 1 from onRefresh and uses it to stop the refresh
     * spinner.
     */
    Handler handler;
    private CustomProgressDialog progressDialog;
    BookTypeBean bookType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookranking_info);
        // Binding must run before initView, because initView dereferences both bound views
        // straight away.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        progressDialog = CustomProgressDialog.createDialog(BaseApplication.getContext());
        bookType = (BookTypeBean) getIntent().getSerializableExtra("type");
        showTopLeftButton("排行",R.drawable.back_blue);
        setTitleBarBackgroundColor(R.color.white);
        booktypeInfoSrf.setOnRefreshListener(this);
        // Updates the refresh layout's enabled state on every scroll. A downward drag in the
        // middle of the list then scrolls the list instead of starting a refresh.
        booktypeInfoRec.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Defaults to 0, so an empty list keeps pull-to-refresh enabled. For example, a
                // first child whose getTop() is -40 disables refresh, and 0 enables it again.
                int topRowVerticalPosition = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    topRowVerticalPosition = recyclerView.getChildAt(0).getTop();
                }
                // enabled only while the first child is not scrolled above the top edge
                booktypeInfoSrf.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Created on the UI thread, so handleMessage runs there and may touch views. Only what 1
        // is handled; any other code falls through the switch and is ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        booktypeInfoSrf.setRefreshing(false);
                        break;
                }
            }
        };
    }

    @Override
    protected void onClickTopRightText(View view) {
        super.onClickTopRightText(view);
    }

    public void initData() {
        booktypeInfoRec.addItemDecoration(DrawDividerLine.getDividerLine(this));
        // The request is an outer envelope with token, sign, time stamp and api name, and the
        // call's own arguments are nested under data. The whole envelope is sent as the single
        // post_data form field.
        JSONObject jsondata = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            jsondata.put("pageSize", 1);
            jsondata.put("pageNumber", 10);
            obj.put("token", GetTokenUtils.getTokenUtils());
            obj.put("sign", MD5Util.md5Code(BaseApplication.getContext()));
            obj.put("time_stamp", SystemTime.time());
            obj.put("api", "fictionRank");
            obj.put("data", jsondata);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.example/home/index/api";
        OkGo.post(url)
                .params("post_data", String.valueOf(obj))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("onSuccess:" + s);
                        BookRankMsg bookRankMsg = new Gson().fromJson(s, BookRankMsg.class);
                        if (bookRankMsg.isStatus()) {
                            // The layout manager is set only here, so before a successful reply
                            // the RecyclerView has none and shows no rows.
                            booktypeInfoRec.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
                            booktypeInfoRec.addItemDecoration(new RecycleViewDivider(LinearLayoutManager.VERTICAL, R.color.black));
                            booktypeInfoRec.setAdapter(new BookLibraryfootRecAdapter(BookRankingActivity.this, bookRankMsg.getData()));
                        }
                    }
                });
    }


    @Override
    public void onRefresh() {
        // Does not fetch the list again. It only schedules message 1, which clears the spinner two
        // seconds later.
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void MyClick(int pos, Object object) {
        BookBean bookBean = (BookBean) object;
        Intent intent = new Intent(BaseApplication.getContext(), BookInfoActivity.class);
        intent.putExtra("bookid", bookBean.getId());
        startActivity(intent);
    }

    @Override
    public void moreClick(int pos, String typestr) {

    }
}
