/*
 * Shows the user's bookshelf as a three-column grid loaded from the bookShelfRecords API, with an
 * empty-state panel when nothing comes back. onCreateView binds views, sets up the grid and
 * refresh gestures, then sends the request; the reply either fills a BookShelvesAdapter or reveals
 * resautStatus. Tapping a book opens the reader with its last read chapter, and the search bar
 * opens the search screen. A refresh waits 1600 ms in mHandler before reloading, and onDestroyView
 * cancels the request and pending messages before unbinding.
 */
package com.welrilio.shangfei.shanfeishop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.adapter.BookShelvesAdapter;
import com.welrilio.shangfei.shanfeishop.bean.BookBean;
import com.welrilio.shangfei.shanfeishop.bean.BookShelvesMsgBean;
import com.welrilio.shangfei.shanfeishop.callback.MyListener;
import com.welrilio.shangfei.shanfeishop.ui.BookReadActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookSearchActivity;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书架
 * A simple {@link Fragment} subclass.
 */
public class BookShelvesFragment extends Fragment implements MyListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.book_shelves_lst)
    RecyclerView bookShelvesLst;
    Unbinder unbinder;
    @BindView(R.id.book_shelves_srl)
    SwipeRefreshLayout bookShelvesSrl;
    @BindView(R.id.book_shelves_search)
    LinearLayout bookShelvesSearch;
    @BindView(R.id.resaut_status_img)
    ImageView resautStatusImg;
    @BindView(R.id.resaut_status)
    LinearLayout resautStatus;
    private Handler handler;
    private String token;
    private SharePreferenceUtil preferenceUtil;
    /**
     * Shown by each initData call and dismissed in both callbacks, so every reload, including a
     * pull to refresh, blocks with a dialog.
     */
    private CustomProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_book_shelves, container, false);
        // Must run before initView, which dereferences bookShelvesLst and bookShelvesSrl.
        unbinder = ButterKnife.bind(this, view);
        preferenceUtil = new SharePreferenceUtil(getContext(), "login");
        token = preferenceUtil.getToken();
        initView();
        initData();
        return view;
    }

    private void initView() {
        progressDialog = CustomProgressDialog.createDialog(getContext());
        // Three books per row.
        bookShelvesLst.setLayoutManager(new GridLayoutManager(getContext(), 3));
        bookShelvesSrl.setOnRefreshListener(this);
        // Refresh is enabled only when the first laid-out cell's top is at or below the grid top;
        // an empty grid counts as position 0 and stays refreshable.
        bookShelvesLst.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0)
                        ? 0 : recyclerView.getChildAt(0).getTop();
                bookShelvesSrl.setEnabled((topRowVerticalPosition >= 0));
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
                switch (msg.what) {
                    case 1:
                        bookShelvesSrl.setRefreshing(false);
                        break;
                }
            }
        };
    }

    private void initData() {
        progressDialog.show();
        // The data object stays empty; the outer object carries token, the sign from MD5Util, the
        // current time_stamp and the api name, and is sent whole as the post_data form field.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("token", GetTokenUtils.getTokenUtils());
            jsonObject1.put("sign", MD5Util.md5Code(getContext()));
            jsonObject1.put("time_stamp", SystemTime.time());
            jsonObject1.put("api", "bookShelfRecords");
            jsonObject1.put("data", jsonObject);

        } catch (JSONException e) {
            // A failed put is only printed; the request still goes out.
            e.printStackTrace();
        }
        OkGo.post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(jsonObject1))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        progressDialog.dismiss();
                        System.out.println("///sadasd//" + s);
                        BookShelvesMsgBean bookShelvesMsgBean = new Gson().fromJson(s, BookShelvesMsgBean.class);
                        // Three outcomes: status true with at least one book hides the empty panel
                        // and replaces the adapter, while status true with null or zero books, or
                        // status false, shows the panel. For example a reply with status true and
                        // an empty list shows the panel and leaves any previous adapter in place
                        // behind it.
                        if (bookShelvesMsgBean.isStatus()) {
                            if (bookShelvesMsgBean.getData() != null && bookShelvesMsgBean.getData().size() > 0) {
                                resautStatus.setVisibility(View.GONE);
                                bookShelvesLst.setAdapter(new BookShelvesAdapter(BookShelvesFragment.this, bookShelvesMsgBean.getData()));
                            } else {
                                resautStatus.setVisibility(View.VISIBLE);
                            }
                        } else {
                            resautStatus.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // An error only dismisses the dialog; neither the panel nor the grid
                        // changes.
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The spinner shows for 1600 ms, then mHandler stops it and reloads through initData.
        mHandler.sendEmptyMessageDelayed(1, 1600);
    }

    @Override
    public void MyClick(int position, Object object) {
        // The adapter must pass a BookBean; readtype 1, bookid and catalogid taken from
        // read_chapter_id go to BookReadActivity as extras.
        BookBean bookBean = (BookBean) object;
        Intent intent = new Intent(getContext(), BookReadActivity.class);
        intent.putExtra("readtype", 1);
        intent.putExtra("bookid", bookBean.getId());
        intent.putExtra("catalogid", bookBean.getRead_chapter_id());
        startActivity(intent);
    }

    /**
     * Created with the fragment, so onDestroyView can always clear its queue.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    bookShelvesSrl.setRefreshing(false);
                    initData();
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancel and clear before unbind, so neither a late response nor a delayed refresh touches
        // resautStatus or the grid after their fields are nulled.
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @OnClick(R.id.book_shelves_search)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), BookSearchActivity.class);
        startActivity(intent);
    }
}
