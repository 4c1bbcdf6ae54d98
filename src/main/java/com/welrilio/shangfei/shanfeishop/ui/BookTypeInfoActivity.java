/*
 * Shows the books of one category, which arrives in the launching Intent as a BookTypeBean under
 * "type". onCreate binds the views, then initView reads the category and sets up the list,
 * pull-to-refresh and a Handler, and initData posts one signed request. When the response status
 * is true, the result fills the RecyclerView through a BookLibraryfootRecAdapter. A tapped row,
 * reported through BookLibraryListener.MyClick, opens BookInfoActivity with that book's id. A
 * pull-to-refresh only schedules message 1 on the Handler, which hides the spinner two seconds
 * later.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.adapter.BookLibraryfootRecAdapter;
import com.welrilio.shangfei.shanfeishop.base.BaseApplication;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.BookBean;
import com.welrilio.shangfei.shanfeishop.bean.BookTypeBean;
import com.welrilio.shangfei.shanfeishop.bean.TypeInfoMsg;
import com.welrilio.shangfei.shanfeishop.callback.BookLibraryListener;
import com.welrilio.shangfei.shanfeishop.recyclerviewdecoration.RecycleViewDivider;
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

public class BookTypeInfoActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BookLibraryListener {


    @BindView(R.id.booktype_info_rec)
    RecyclerView booktypeInfoRec;
    @BindView(R.id.booktype_info_srf)
    SwipeRefreshLayout booktypeInfoSrf;
    /**
     * Created in initView on the main thread; its only handled message, what == 1, stops the
     * refresh spinner.
     */
    Handler handler;
    /**
     * Set once in initView from the Intent; its name becomes the title bar text and its id is sent
     * as cate_id by initData.
     */
    BookTypeBean bookType;
    private CustomProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booktype_info);
        // Binding has to happen before initView, which uses the bound RecyclerView and
        // SwipeRefreshLayout fields.
        ButterKnife.bind(this);
        initView();
        // initData reads bookType, so it has to run after initView has set it.
        initData();
    }

    private void initView() {
        progressDialog = CustomProgressDialog.createDialog(BaseApplication.getContext());
        bookType = (BookTypeBean) getIntent().getSerializableExtra("type");
        showTopLeftButton(bookType.getName(), R.drawable.back_blue);
        setTitleBarBackgroundColor(R.color.white);
        booktypeInfoRec.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        booktypeInfoRec.addItemDecoration(new RecycleViewDivider(10, R.color.gray_g));
        booktypeInfoSrf.setOnRefreshListener(this);
        booktypeInfoRec.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The top of the first attached child, measured from the list's top edge, goes
                // negative once the list has scrolled down (for example -40). The refresh layout
                // is then disabled, so a downward swipe scrolls the list back instead of starting
                // a refresh. At 0, or with a null or empty list, refresh stays enabled.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                booktypeInfoSrf.setEnabled(topRowVerticalPosition >= 0);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
        // A Handler built without a Looper attaches to the calling thread's looper, which is the
        // main thread here, so handleMessage may touch views.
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


    public void initData() {
        // jsonObject holds the category query, and jsonObject1 wraps it with the token, sign,
        // timestamp and the api name the endpoint dispatches on.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {

            jsonObject.put("cate_id", bookType.getId());
            jsonObject.put("pageSize", 1);
            jsonObject.put("pageNumber", 10);

            jsonObject1.put("token", GetTokenUtils.getTokenUtils());
            jsonObject1.put("sign", MD5Util.md5Code(BaseApplication.getContext()));
            jsonObject1.put("time_stamp", SystemTime.time()); //时间戳
            jsonObject1.put("api", "fictionCategoryDetail");
            jsonObject1.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole envelope goes out as one form field, post_data, and the request is tagged with
        // this activity so it can be cancelled by tag.
        OkGo.post("https://shop.example/home/index/api")
                .params("post_data", String.valueOf(jsonObject1))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("onSuccess:" + s);
                        Gson gson = new Gson();
                        TypeInfoMsg typeInfoMsg = gson.fromJson(s, TypeInfoMsg.class);
                        // With a false status no adapter is set, so the list stays empty and
                        // nothing is shown to the user.
                        if (typeInfoMsg.isStatus()) {
                            // Each successful response installs a new adapter built from the
                            // returned list, replacing any earlier one; the activity itself is
                            // passed as the first argument.
                            booktypeInfoRec.setAdapter(
                                    new BookLibraryfootRecAdapter(
                                            BookTypeInfoActivity.this,
                                            typeInfoMsg.getData()
                                    )
                            );
                        }

                    }
                });

    }

    @Override
    public void onRefresh() {
        // The data is not reloaded here; message 1 is posted after 2000 ms and only clears the
        // refreshing state.
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void MyClick(int position, Object data) {
        // The adapter has to report a BookBean as data, or this cast throws ClassCastException.
        BookBean bookBean = (BookBean) data;
        Intent intent = new Intent(BaseApplication.getContext(), BookInfoActivity.class);
        intent.putExtra("bookid", bookBean.getId());
        startActivity(intent);
    }

    @Override
    public void moreClick(int position, String data) {

    }

}
