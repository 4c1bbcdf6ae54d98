/*
 * Shows a book's chapter list. The book id and a start position come from the intent, the chapters
 * are fetched with a signed JSON request, and the list then scrolls to that position. The
 * top-right text reverses the loaded list in place, and tapping a chapter opens BookReadActivity.
 * Pull-to-refresh only shows the spinner for two seconds without reloading. onNewIntent reuses
 * this instance and reloads for the new ids.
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
import com.welrilio.shangfei.shanfeishop.adapter.BookCatalogRecAdapter;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.BookCapterBean;
import com.welrilio.shangfei.shanfeishop.bean.BookCapterMsg;
import com.welrilio.shangfei.shanfeishop.callback.MyListener;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BookCatalogActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, MyListener {


    @BindView(R.id.book_catalog_rec)
    RecyclerView bookCatalogRec;
    @BindView(R.id.book_catalog_wrf)
    SwipeRefreshLayout bookCatalogWrf;

    /**
     * Falls back to 8 when the intent has no "bookid" extra.
     */
    private int bookid;
    /**
     * Adapter position to scroll to after loading; 0, the top, when the extra is absent.
     */
    private int sortid = 0;
    private Handler handler;
    private List<BookCapterBean> capters;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_catalog);
        // Binding must follow setContentView so that the views exist, and precede initView, which
        // uses them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both extras are read again from the new intent, with the same fallbacks of 8 and 0 as in
        // initView.
        bookid = intent.getIntExtra("bookid", 8);
        sortid = intent.getIntExtra("sortid",0);
        initData();
    }

    private void initView() {
        showTopLeftButton();
        setModuleTitle("目录");
        showTopRightText("逆序");
        bookid = getIntent().getIntExtra("bookid", 8);
        sortid = getIntent().getIntExtra("sortid",0);
        bookCatalogWrf.setOnRefreshListener(this);
        bookCatalogRec.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        bookCatalogRec.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Top edge of the first visible child, or 0 when the list is empty. Refresh is
                // enabled only when that top is at least 0; for example, a child top of -40 (list
                // scrolled down) disables the swipe, so scrolling up is not mistaken for a
                // refresh.
                int top = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 :
                        recyclerView.getChildAt(0).getTop();
                bookCatalogWrf.setEnabled(top >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Only message 1 is handled, and it stops the refresh spinner.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        bookCatalogWrf.setRefreshing(false);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void initData() {
        /*根据书的编号获取目录列表*/
        JSONObject jsonObject = new JSONObject();
        JSONObject js = new JSONObject();
        try {
            jsonObject.put("fiction_id", bookid);
            js.put("token", GetTokenUtils.getTokenUtils());
            js.put("sign", MD5Util.md5Code(this));
            js.put("time_stamp", SystemTime.time());
            js.put("api","viewChapter");
            js.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.post("https://mall.example/home/index/api").tag(getBaseContext())
                .params("post_data",String.valueOf(js))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.err.println("onSuccess:" + s);
                        Gson gson = new Gson();
                        BookCapterMsg bookCapterMsg = gson.fromJson(s, BookCapterMsg.class);
                        // On a false status nothing changes, so a list loaded earlier stays
                        // visible and capters keeps its old value.
                        if (bookCapterMsg.isStatus()){
                            capters = bookCapterMsg.getData();
                            bookCatalogRec.setAdapter(new BookCatalogRecAdapter(BookCatalogActivity.this,capters));
                            bookCatalogRec.smoothScrollToPosition(sortid);
                        }
                    }
                });
    }

    @Override
    protected void onClickTopRightText(View v) {
        // Does nothing until the first successful load sets capters; reversing twice restores the
        // original order.
        if (capters != null) {
            Collections.reverse(capters);
            bookCatalogRec.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Posts message 1 with a 2000 ms delay, which stops the spinner; no data is fetched again.
     */
    @Override
    public void onRefresh() {
        //模拟下拉刷新的操作，2秒后停止刷新...
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void MyClick(int position, Object o) {
        BookCapterBean bean = (BookCapterBean) o;
        Intent intent = new Intent(this, BookReadActivity.class);
        intent.putExtra("readtype",1);
        intent.putExtra("bookid",bookid);
        intent.putExtra("catalogid",bean.getId());
        startActivity(intent);
    }
}
