/*
 * Lists book categories fetched from the shop API and opens BookTypeInfoActivity for a tapped
 * category. onCreate binds the views, then initView sets the title, the Handler, the layout
 * manager, the refresh listener and the scroll gate. initData then posts a signed
 * "fictionCategories" request, and its success callback dismisses the progress dialog and installs
 * the adapter. Pull-to-refresh only stops the spinner after two seconds. Taps come back through
 * MyClick with the category object.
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
import com.welrilio.shangfei.shanfeishop.adapter.BookLibraryTypeAdapter;
import com.welrilio.shangfei.shanfeishop.base.BaseApplication;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.BookTypeBean;
import com.welrilio.shangfei.shanfeishop.bean.BookTypeMsg;
import com.welrilio.shangfei.shanfeishop.callback.MyListener;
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

public class BookTypeActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, MyListener {
    @BindView(R.id.booktype_rec)
    RecyclerView booktypeRec;
    @BindView(R.id.book_type_srf)
    SwipeRefreshLayout bookTypeSrf;

    private CustomProgressDialog progressDialog;
    /**
     * Created on the UI thread with the main looper; message 1 stops the refresh spinner.
     */
    Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_type);
        // Must precede initView, which uses booktypeRec and bookTypeSrf.
        ButterKnife.bind(this);

        initView();
        initData();

    }

    private void initView() {
        // Built with the application context; the only call on it shown here is dismiss in
        // onSuccess.
        progressDialog = CustomProgressDialog.createDialog(BaseApplication.getContext());

        showTopLeftButton();
        this.setModuleTitle("分类");
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        bookTypeSrf.setRefreshing(false);
                        break;

                }
            }
        };
        // The layout manager is set before the request, so the list is ready as soon as an adapter
        // arrives.
        booktypeRec.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        bookTypeSrf.setOnRefreshListener(this);
        booktypeRec.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Swipe-to-refresh is enabled only while the first laid-out row's top is at or
                // below 0. A first row scrolled 30px up gives -30, which disables it; an empty
                // list counts as 0.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                bookTypeSrf.setEnabled(topRowVerticalPosition >= 0);
            }
        });
    }

    public void initData() {

        // The categories call takes no parameters, but an empty "data" object is still sent in the
        // envelope.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("token", GetTokenUtils.getTokenUtils());
            jsonObject1.put("sign", MD5Util.md5Code(BaseApplication.getContext()));
            jsonObject1.put("time_stamp", SystemTime.time());
            jsonObject1.put("api", "fictionCategories");

            jsonObject1.put("data", jsonObject);


        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // The envelope goes out as a single "post_data" form field, tagged with this activity;
        // only onSuccess is handled.
        OkGo.post("https://shop.example/home/index/api")
                .params("post_data", String.valueOf(jsonObject1))
                .tag(this)

                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // Dismissed only on success; on failure no callback here closes the
                        // dialog.
                        progressDialog.dismiss();
                        System.out.println("onSuccess:" + s);
                        Gson gson = new Gson();

                        BookTypeMsg bookTypeMsg = gson.fromJson(s, BookTypeMsg.class);
                        // A false status leaves the list without an adapter.
                        if (bookTypeMsg.isStatus() == true) {

                            booktypeRec.setAdapter(new BookLibraryTypeAdapter(BookTypeActivity.this, bookTypeMsg.getData()));


                        }


                    }
                });


    }


    @Override
    public void onRefresh() {

        // Message 1 is delivered after 2000 ms; no data is reloaded.
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void MyClick(int position, Object obj) {
        // Throws a ClassCastException if the adapter passes anything other than a BookTypeBean.
        BookTypeBean bookTypeBean = (BookTypeBean) obj;

        Intent intent = new Intent(BaseApplication.getContext(), BookTypeInfoActivity.class);
        // The whole category object travels under the key "type" for the next screen.
        intent.putExtra("type", bookTypeBean);
        startActivity(intent);

    }
}
