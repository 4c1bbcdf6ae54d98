/*
 * Shows a list of featured books fetched from the shop API and opens a book's detail screen when
 * an item is tapped. onCreate binds the views, then initView sets up the divider, the
 * pull-to-refresh listener, the scroll gate and the Handler. initData then posts a signed request,
 * and its success callback installs the layout manager, a divider and the adapter, which is given
 * this activity. Pull-to-refresh only schedules a message that stops the spinner two seconds
 * later; it does not refetch. Item taps reach MyClick, which treats the tapped object as a
 * BookBean.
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

public class BookSelectorActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BookLibraryListener {
    @BindView(R.id.booktype_info_rec)
    RecyclerView booktypeInfoRec;
    @BindView(R.id.booktype_info_srf)
    SwipeRefreshLayout booktypeInfoSrf;

    private CustomProgressDialog progressDialog;

    /**
     * Created in initView on the UI thread, so with the no-argument constructor it posts to the
     * main looper; only message 1 is handled, and it ends the refresh spinner.
     */
    Handler handler;
    /**
     * Read from the "type" intent extra; it is null when the extra is absent, and a
     * ClassCastException occurs if the extra is some other Serializable type.
     */
    BookTypeBean  bookType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookranking_info);
        // Must run before initView, which dereferences booktypeInfoRec and booktypeInfoSrf
        // straight away.
        ButterKnife.bind(this);

        // initView runs first so the Handler and listeners exist before any network callback or
        // refresh gesture can arrive.
        initView();
        initData();


    }

    private void initView() {

        booktypeInfoRec.addItemDecoration(DrawDividerLine.getDividerLine(this));
        progressDialog = CustomProgressDialog.createDialog(BaseApplication.getContext());
        bookType= (BookTypeBean) this.getIntent().getSerializableExtra("type");
        showTopLeftButton("精选",R.drawable.back_blue);
        setTitleBarBackgroundColor(R.color.white);

        booktypeInfoSrf.setOnRefreshListener(this);
        booktypeInfoRec.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Uses the top edge of the first laid-out child, or 0 for an empty list. For
                // example, a first row scrolled 40px up gives -40, which disables
                // swipe-to-refresh, while 0 re-enables it; this stops a refresh from starting
                // mid-list.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                booktypeInfoSrf.setEnabled(topRowVerticalPosition >= 0);
            }
        });
       handler=new Handler(){
           @Override
           public void handleMessage(Message msg) {
               super.handleMessage(msg);
               switch (msg.what){
                   case 1:
                       booktypeInfoSrf.setRefreshing(false);
                       break;

               }
           }
       };
    }

    public void  initData() {



        // jsonObject carries the paging fields and is nested under "data" in the outer envelope,
        // jsonObject1.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {

            jsonObject.put("pageSize", 1);
            jsonObject.put("pageNumber", 10);


            // The envelope holds the token, the sign, the timestamp and the api name
            // "featuredFiction", which selects the server operation.
            jsonObject1.put("token", GetTokenUtils.getTokenUtils());
            jsonObject1.put("sign", MD5Util.md5Code(BaseApplication.getContext()));
            jsonObject1.put("time_stamp", SystemTime.time());
            jsonObject1.put("api", "featuredFiction");

            jsonObject1.put("data", jsonObject);


        } catch (JSONException e1) {
            // If a put fails, the error is only printed and the request still goes out with
            // whatever keys were added before the failure.
            e1.printStackTrace();
        }

        // The whole envelope is sent as one form field, "post_data". The activity is the tag, so
        // the request can be looked up or cancelled by that tag; only onSuccess is overridden.
        OkGo.post("https://shop.example/home/index/api")
                .params("post_data", String.valueOf(jsonObject1))
                .tag(this)

                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        System.out.println("onSuccess:" + s);
                        Gson gson = new Gson();

                        // The whole body is parsed as a BookRankMsg. A false status leaves the
                        // list with no layout manager and no adapter.
                        BookRankMsg  bookRankMsg = gson.fromJson(s, BookRankMsg.class);
                        if (bookRankMsg.isStatus() == true) {
                            // The layout manager is set only here, so nothing is laid out until a
                            // successful response arrives.
                            booktypeInfoRec.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
                            booktypeInfoRec.addItemDecoration(new RecycleViewDivider(LinearLayoutManager.VERTICAL, R.color.black));
                            booktypeInfoRec.setAdapter(new BookLibraryfootRecAdapter(BookSelectorActivity.this, bookRankMsg.getData()));



                        }


                    }
                });






    }

    @Override
    protected void onClickTopRightText(View view) {
        super.onClickTopRightText(view);
    }

    @Override
    public void onRefresh() {
        // Message 1 arrives after 2000 ms and clears the refreshing state.
        handler.sendEmptyMessageDelayed(1,2000);
    }

    @Override
    public void MyClick(int position, Object obj) {

        // Throws a ClassCastException if the adapter passes anything other than a BookBean.
        BookBean  bookBean= (BookBean) obj;

        // The application context only builds the Intent; the activity itself starts it, so no
        // new-task flag is needed.
        Intent intent =new Intent(BaseApplication.getContext(), BookInfoActivity.class);
        intent.putExtra("bookid",bookBean.getId());
        startActivity(intent);
    }

    @Override
    public void moreClick(int position, String obj) {

    }
}
