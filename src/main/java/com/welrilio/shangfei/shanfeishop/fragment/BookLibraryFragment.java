/*
 * Shows the book store screen: on view creation it binds the layout, builds a vertical list and
 * posts a bookStore request whose parsed reply becomes the list adapter. Five header buttons and
 * the adapter callbacks MyClick and moreClick open other activities. A pull to refresh waits 1600
 * ms through mHandler, then stops the spinner and repeats the same request. onDestroyView cancels
 * requests tagged with this fragment and pending messages before the bound views are cleared.
 */
package com.welrilio.shangfei.shanfeishop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.adapter.BookLibraryRecAdapter;
import com.welrilio.shangfei.shanfeishop.bean.BookBean;
import com.welrilio.shangfei.shanfeishop.bean.BookLibraryMsg;
import com.welrilio.shangfei.shanfeishop.callback.BookLibraryListener;
import com.welrilio.shangfei.shanfeishop.ui.BookFreeActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookInfoActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookRankingActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookRechrageActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookRecommendMoreActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookSelectorActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookTypeActivity;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;
import com.welrilio.shangfei.shanfeishop.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书库
 * A simple {@link Fragment} subclass.
 */
public class BookLibraryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BookLibraryListener {


    @BindView(R.id.book_type)
    LinearLayout bookType;
    @BindView(R.id.book_selector)
    LinearLayout bookSelector;
    @BindView(R.id.book_rechrage)
    LinearLayout bookRechrage;
    @BindView(R.id.book_free)
    LinearLayout bookFree;
    @BindView(R.id.book_ranking)
    LinearLayout bookRanking;
    @BindView(R.id.book_library_srl)
    SwipeRefreshLayout bookLibrarySrl;
    @BindView(R.id.book_list)
    RecyclerView bookList;
    Unbinder unbinder;
    private Handler handler;
    private String token;
    private SharePreferenceUtil preferenceUtil;
    /**
     * Created in initView and shown at the start of every initData call; both request callbacks
     * dismiss it.
     */
    private CustomProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_book_library, container, false);
        // Binding must come before initView and initData, which dereference bookList and
        // bookLibrarySrl.
        unbinder = ButterKnife.bind(this, view);
        preferenceUtil = new SharePreferenceUtil(getContext(), "login");
        token = preferenceUtil.getToken();
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the tagged request first keeps a late onSuccess from calling setAdapter on a
        // view that unbind is about to null; removing messages likewise stops a pending 1600 ms
        // refresh from running initData after the view is gone.
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * Each id maps to one activity started with no extras; an id not listed here does nothing.
     */
    @OnClick({R.id.book_type, R.id.book_selector, R.id.book_rechrage, R.id.book_free, R.id.book_ranking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.book_type:
                Intent intent = new Intent(getContext(), BookTypeActivity.class);
                startActivity(intent);
                break;
            case R.id.book_selector:
                Intent intent1=new Intent(getContext(), BookSelectorActivity.class);
                startActivity(intent1);
                break;
            case R.id.book_rechrage:
                Intent intent2=new Intent(getContext(),BookRechrageActivity.class);
                startActivity(intent2);
                break;
            case R.id.book_free:
                Intent intent3=new Intent(getContext(), BookFreeActivity.class);
                startActivity(intent3);
                break;
            case R.id.book_ranking:
                Intent intent4=new Intent(getContext(), BookRankingActivity.class);
                startActivity(intent4);
                break;
        }
    }

    private void initView() {
        progressDialog = CustomProgressDialog.createDialog(getContext());
        bookList.setLayoutManager(new LinearLayoutManager(getContext()));
        bookLibrarySrl.setOnRefreshListener(this);
        // Pull to refresh is allowed only while the first laid-out row is not scrolled above the
        // list top: a first row at top -40 disables it, while top 0 or an empty list, treated as
        // 0, enables it.
        bookList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0)
                        ? 0 : recyclerView.getChildAt(0).getTop();
                bookLibrarySrl.setEnabled((topRowVerticalPosition >= 0));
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
                        bookLibrarySrl.setRefreshing(false);
                        break;
                }
            }
        };
    }


    private void initData() {
        progressDialog.show();
        // jsonObject holds the page values and is nested under the key data of jsonObject1, which
        // also carries the token and the api name; the whole outer object is sent as the single
        // form field post_data.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put("pageSize", 1);
            jsonObject.put("pageNumber", 6);
            jsonObject1.put("token", GetTokenUtils.getTokenUtils());
            jsonObject1.put("api", "bookStore");
            jsonObject1.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.post("https://shop.example/home/index/api")
                .params("post_data", String.valueOf(jsonObject1))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        progressDialog.dismiss();
                        System.out.println("onSuccess:" + s);
                        BookLibraryMsg bookLibraryMsg = new Gson().fromJson(s, BookLibraryMsg.class);
                        // A false status leaves the current adapter unchanged; on true the
                        // fragment is passed as the BookLibraryListener, so item and more clicks
                        // come back to MyClick and moreClick.
                        if (bookLibraryMsg.isStatus()) {
                            bookList.setAdapter(new BookLibraryRecAdapter(BookLibraryFragment.this, bookLibraryMsg.getData()));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Errors only hide the dialog; the list keeps its previous content.
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * A field initializer, so mHandler exists from construction and onDestroyView can always clear
     * it, even if no refresh ever ran.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    bookLibrarySrl.setRefreshing(false);
                    initData();
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // The spinner stays up for 1600 ms, then mHandler hides it and calls initData, which shows
        // the progress dialog for the actual reload.
        mHandler.sendEmptyMessageDelayed(1, 1600);
    }

    @Override
    public void MyClick(int position, Object object) {
        // The adapter must pass a BookBean; any other object throws ClassCastException here.
        BookBean bookBean = (BookBean) object;
        Intent intent = new Intent(getContext(), BookInfoActivity.class);
        intent.putExtra("bookid", bookBean.getId());
        startActivity(intent);
    }

    @Override
    public void moreClick(int position, String title) {
        // position and title are ignored, so every more button opens the same screen without
        // extras.
        Intent intent = new Intent(getContext(), BookRecommendMoreActivity.class);
        startActivity(intent);
    }
}
