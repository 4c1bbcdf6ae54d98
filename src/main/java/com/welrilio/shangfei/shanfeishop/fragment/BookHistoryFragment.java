/*
 * Shows the reading history in a pull-to-refresh list and opens the reader at the saved chapter
 * when a row is tapped. onCreateView binds the views, registers with EventBus and starts the first
 * load. getData and onCleanHistory both send an envelope built by post and update the shared books
 * list, which the adapter displays by reference. onDestroyView undoes the setup: it cancels tagged
 * requests, unregisters from EventBus and unbinds the views.
 */
package com.welrilio.shangfei.shanfeishop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.adapter.BookLibraryfootRecAdapter;
import com.welrilio.shangfei.shanfeishop.bean.BookBean;
import com.welrilio.shangfei.shanfeishop.bean.BookShelvesMsgBean;
import com.welrilio.shangfei.shanfeishop.bean.CustomCoedBean;
import com.welrilio.shangfei.shanfeishop.callback.BookLibraryListener;
import com.welrilio.shangfei.shanfeishop.event.CleanHistoryMessage;
import com.welrilio.shangfei.shanfeishop.ui.BookReadActivity;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阅读历史: the books the user has read; a tap goes on reading where the user stopped. The store's
 * "清空" posts a CleanHistoryMessage, which clears the history.
 */
public class BookHistoryFragment extends Fragment implements BookLibraryListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.book_history_rec)
    RecyclerView bookHistoryRec;
    @BindView(R.id.book_history_srf)
    SwipeRefreshLayout bookHistorySrf;
    Unbinder unbinder;
    /**
     * Owned by the fragment and handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<BookBean> books = new ArrayList<>();
    private BookLibraryfootRecAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_book_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView; registering the same object twice makes
        // EventBus throw.
        EventBus.getDefault().register(this);
        bookHistoryRec.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets this fragment as its listener, so row taps come back to MyClick.
        bookHistoryRec.setAdapter(adapter = new BookLibraryfootRecAdapter(this, books));
        bookHistorySrf.setOnRefreshListener(this);
        getData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every request carries this fragment as its tag. Cancelling them stops a late reply from
        // touching the refresh layout after unbind has cleared it.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Builds the request envelope with token, sign, time stamp, the api name and an empty data
     * object. A JSONException is only printed, so the caller then gets whatever keys were put
     * before it.
     */
    private JSONObject post(String api) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", GetTokenUtils.getTokenUtils());
            json.put("sign", MD5Util.md5Code(getContext()));
            json.put("time_stamp", SystemTime.time());
            json.put("api", api);
            json.put("data", new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private void getData() {
        OkGo.post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(post("readRecords")))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BookShelvesMsgBean msg = new Gson().fromJson(s, BookShelvesMsgBean.class);
                        // The list is cleared before the status check, so a failed reply empties
                        // the list instead of leaving the old rows.
                        books.clear();
                        if (msg.isStatus() && msg.getData() != null) {
                            books.addAll(msg.getData());
                        }
                        adapter.notifyDataSetChanged();
                        // Stops the spinner for both the first load and a pull to refresh; onError
                        // does the same, so a failed request also ends it.
                        bookHistorySrf.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        bookHistorySrf.setRefreshing(false);
                    }
                });
    }

    @Subscribe
    public void onCleanHistory(CleanHistoryMessage message) {
        OkGo.post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(post("cleanReadRecords")))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CustomCoedBean customCoedBean = new Gson().fromJson(s, CustomCoedBean.class);
                        // Shows the server's message for both outcomes.
                        Toast.makeText(getContext(), customCoedBean.getMsg(), Toast.LENGTH_SHORT).show();
                        if (customCoedBean.isStatus()) {
                            books.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // A pull reloads the full list through the same path as the first load.
        getData();
    }

    @Override
    public void MyClick(int position, Object o) {
        // The adapter passes the row's BookBean as o; any other type would throw
        // ClassCastException here.
        BookBean bookBean = (BookBean) o;
        Intent intent = new Intent(getContext(), BookReadActivity.class);
        // readtype is fixed at 1 for every history tap, and catalogid comes from read_chapter_id,
        // the chapter stored with the book.
        intent.putExtra("readtype", 1);
        intent.putExtra("bookid", bookBean.getId());
        intent.putExtra("catalogid", bookBean.getRead_chapter_id());
        startActivity(intent);
    }

    @Override
    public void moreClick(int position, String title) {

    }
}
