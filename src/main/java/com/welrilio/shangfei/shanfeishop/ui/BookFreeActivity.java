/*
 * Shows a list of free novels fetched from the shop API and opens a book's detail screen when an
 * item is chosen. onCreate binds the views, then initView sets up the divider, title bar,
 * pull-to-refresh and a scroll listener. initData posts one request, and its success callback
 * installs the layout manager and adapter. Pull-to-refresh only schedules a handler message that
 * stops the spinner two seconds later; it sends no new request. The activity implements
 * BookLibraryListener and is handed to the adapter, and its MyClick opens BookInfoActivity with
 * the chosen book's id.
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
import android.widget.LinearLayout;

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

public class BookFreeActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BookLibraryListener {
    @BindView(R.id.booktype_info_rec)
    RecyclerView booktypeInfoRec;
    @BindView(R.id.booktype_info_srf)
    SwipeRefreshLayout booktypeInfoSrf;
    Handler handler;
    BookTypeBean bookType;
    private CustomProgressDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookranking_info);
        // Binding must come before initView, which dereferences booktypeInfoRec and
        // booktypeInfoSrf; until then both fields are null.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // This divider is added once here, and a successful response adds a RecycleViewDivider on
        // top of it.
        booktypeInfoRec.addItemDecoration(DrawDividerLine.getDividerLine(this));
        progressDialog = CustomProgressDialog.createDialog(BaseApplication.getContext());
        bookType = (BookTypeBean) getIntent().getSerializableExtra("type");
        showTopLeftButton("免费", R.drawable.back_blue);
        setTitleBarBackgroundColor(R.color.white);
        booktypeInfoSrf.setOnRefreshListener(this);
        booktypeInfoRec.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Uses the top edge of the first attached child. With that row scrolled 40 px
                // above the list top, topRowVerticalPosition is -40 and refresh is disabled, so a
                // downward drag scrolls the list instead of refreshing. An empty list gives 0 and
                // keeps refresh enabled. Only the child's top is checked, not its adapter
                // position.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                booktypeInfoSrf.setEnabled(topRowVerticalPosition >= 0);
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only what == 1, sent by onRefresh, is handled; any other message is ignored.
                switch (msg.what) {
                    case 1:
                        booktypeInfoSrf.setRefreshing(false);
                        break;
                }
            }
        };
    }

    public void initData() {
        JSONObject data = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            data.put("pageSize", 1);
            data.put("pageNumber", 10);
            // The request is an envelope of token, sign, time_stamp and api name, with the page
            // parameters nested under data. The whole object is then sent as one string form
            // field, post_data.
            json.put("token", GetTokenUtils.getTokenUtils());
            json.put("sign", MD5Util.md5Code(BaseApplication.getContext()));
            json.put("time_stamp", SystemTime.time());
            json.put("api", "freeFiction");
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tagging with the activity groups this request under OkGo's tag for this screen.
        OkGo.post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data",String.valueOf(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        System.out.println("onSuccess:"+s);
                        Gson gson = new Gson();
                        BookRankMsg libraryMsg = gson.fromJson(s, BookRankMsg.class);
                // The RecyclerView has no layout manager or adapter before this branch runs, so
                // nothing appears until a response with status true arrives; a false status leaves
                // the list empty.
                if(libraryMsg.isStatus()){
                    booktypeInfoRec.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
                    booktypeInfoRec.addItemDecoration(new RecycleViewDivider(LinearLayout.VERTICAL, R.color.black));
                    booktypeInfoRec.setAdapter(new BookLibraryfootRecAdapter(BookFreeActivity.this, libraryMsg.getData()));
                }
            }


        });
    }




    //标题栏右边字体按钮的点击的回调
    @Override
    protected void onClickTopRightText(View view) {
        super.onClickTopRightText(view);
    }

    //swiperefreshlayout 下拉刷新，两秒后停止刷新动画
    @Override
    public void onRefresh() {
        // Message 1 reaches the handler 2000 ms later and sets refreshing to false; no data is
        // reloaded.
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void MyClick(int index, Object object) {
        // The object must be a BookBean or the cast throws ClassCastException; index is not used.
        BookBean bean = (BookBean) object;
        Intent intent = new Intent(BaseApplication.getContext(), BookInfoActivity.class);
        // BookInfoActivity reads "bookid" with getIntExtra and a default of 8.
        intent.putExtra("bookid", bean.getId());
        startActivity(intent);
    }

    @Override
    public void moreClick(int index, String object) {

    }

}
