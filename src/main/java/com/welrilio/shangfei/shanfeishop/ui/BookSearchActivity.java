/*
 * Runs the book-store search screen. On open, it loads keyword records into a tag row and popular
 * books into a two-column grid. The search icon posts the typed keyword and shows the matching
 * books in a list, or a not-found message when there are none. ButterKnife binds the views and
 * sends back and search clicks to onViewClicked. initView must run before initData because it
 * creates the progress dialog, the results list and the adapter that both requests use. Each
 * request shows the dialog until its reply or error arrives.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.adapter.BookLibraryfootRecAdapter;
import com.welrilio.shangfei.shanfeishop.adapter.BookSearchHotAdapter;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.BookBean;
import com.welrilio.shangfei.shanfeishop.bean.BookSearchResultMsg;
import com.welrilio.shangfei.shanfeishop.bean.SearchPageMsg;
import com.welrilio.shangfei.shanfeishop.callback.BookLibraryListener;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书城搜索
 */

public class BookSearchActivity extends BasicActivity implements BookLibraryListener {


    @BindView(R.id.book_search_back)
    ImageView bookSearchBack;
    @BindView(R.id.book_search_edt)
    EditText bookSearchEdt;
    @BindView(R.id.book_search_search)
    ImageView bookSearchSearch;
    @BindView(R.id.book_shelves_search)
    LinearLayout bookShelvesSearch;
    @BindView(R.id.book_search_result)
    RecyclerView bookSearchResult;
    @BindView(R.id.book_search_history)
    TagFlowLayout bookSearchHistory;
    @BindView(R.id.book_search_hot)
    RecyclerView bookSearchHot;
    @BindView(R.id.book_search_history_hot)
    LinearLayout bookSearchHistoryHot;
    @BindView(R.id.result_null)
    TextView resultNull;
    private CustomProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_search);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Created with the activity as context, before any request can call show() on it.
        progressDialog = CustomProgressDialog.createDialog(this);

        hideHeadView();
        bookSearchHot.setLayoutManager(new GridLayoutManager(getBaseContext(), 2));
        // Tapping a tag only copies its text into the search box; no search starts until the
        // search icon is pressed.
        bookSearchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The cast holds because getView below always inflates item_search_keywords as a
                // TextView.
                bookSearchEdt.setText(((TextView) view).getText());
                return true;
            }
        });

        // The adapter holds this list by reference. searchbook therefore clears and refills it
        // rather than replacing the field, which would leave the adapter showing the old list.
        books = new ArrayList<>();
        bookSearchResult.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        bookSearchResult.setAdapter(adapter = new BookLibraryfootRecAdapter(this, books));

    }

    List<BookBean> books;
    BookLibraryfootRecAdapter adapter;

    private void initData() {
        initpage();
    }


    @OnClick({R.id.book_search_back, R.id.book_search_search})
    public void onViewClicked(View view) {
        String keyString;
        switch (view.getId()) {
            case R.id.book_search_back:
                finish();
                break;
            case R.id.book_search_search:
                // Input is trimmed, so an entry of only spaces becomes empty and sends no request.
                keyString = bookSearchEdt.getText().toString().trim();
                if (keyString != null && keyString.length() > 0) {
                    searchbook(keyString);
                }
                break;
        }
    }

    /**
     * Loads the search landing page. The data object is sent empty, and the outer envelope carries
     * the token, the MD5 sign, the time stamp and the api name bookStoreSearch.
     */
    public void initpage() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("token", GetTokenUtils.getTokenUtils());
            jsonObject1.put("sign", MD5Util.md5Code(this));
            jsonObject1.put("time_stamp", SystemTime.time());
            jsonObject1.put("api", "bookStoreSearch");
            jsonObject1.put("data", jsonObject);


        } catch (JSONException e) {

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
                        Gson gson = new Gson();
                        SearchPageMsg hotkeyMsg = gson.fromJson(s, SearchPageMsg.class);
                        if (hotkeyMsg.isStatus()) {
                            // Each record becomes one tag, labelled with its keywords. The tags
                            // are rebuilt from this reply only, not from earlier searches.
                            bookSearchHistory.setAdapter(new TagAdapter<SearchPageMsg.DataBean.RecordsBean>(hotkeyMsg.getData().getRecords()) {
                                @Override
                                public View getView(FlowLayout parent, int position, SearchPageMsg.DataBean.RecordsBean tag) {
                                    // Inflated with attachToRoot false so that TagFlowLayout can
                                    // add the view itself.
                                    TextView tv = (TextView) LayoutInflater.from(getBaseContext()).inflate(R.layout.item_search_keywords, parent, false);
                                    tv.setText(tag.getKeywords());
                                    return tv;
                                }
                            });
                            // Popular books fill the two-column grid set up in initView, with this
                            // activity passed as the adapter's second argument.
                            bookSearchHot.setAdapter(new BookSearchHotAdapter(hotkeyMsg.getData().getPopular(), BookSearchActivity.this));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                    }
                });

    }

    @Override
    public void moreClick(int position, String keyword) {

    }

    @Override
    public void MyClick(int position, Object o) {
        BookBean bookBean = (BookBean) o;
        Intent intent = new Intent(getBaseContext(),BookInfoActivity.class);
        intent.putExtra("bookid",bookBean.getId());
        startActivity(intent);
    }

    /**
     * keywords is final because the success callback uses it in the not-found message.
     */
    public void searchbook(final String keywords) {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put("keywords", keywords);
            jsonObject1.put("token", GetTokenUtils.getTokenUtils());
            // The envelope has the same shape as in initpage; only the api name, searchKeywords,
            // and the keywords in data differ.
            jsonObject1.put("sign", MD5Util.md5Code(this));
            jsonObject1.put("time_stamp", SystemTime.time());
            jsonObject1.put("api", "searchKeywords");
            jsonObject1.put("data", jsonObject);


        } catch (JSONException e) {

            e.printStackTrace();
        }
        OkGo.post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(jsonObject1))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BookSearchResultMsg resultMsg = new Gson().fromJson(s, BookSearchResultMsg.class);
                        progressDialog.dismiss();

                        // Results show only when status is true and data holds at least one book.
                        // A false status, a null list or an empty list all take the else branch.
                        // For example, a search for "abc" with no matches hides the list and shows
                        // 没有找到和abc相关的内容.
                        if (resultMsg.isStatus() && resultMsg.getData() != null && resultMsg.getData().size() > 0) {
                            bookSearchResult.setVisibility(View.VISIBLE);
                            // Clearing and refilling the adapter's own list, then calling
                            // notifyDataSetChanged, replaces the previous search's rows.
                            books.clear();
                            books.addAll(resultMsg.getData());
                            adapter.notifyDataSetChanged();
                            resultNull.setVisibility(View.GONE);
                        } else {
                            bookSearchResult.setVisibility(View.GONE);
                            resultNull.setText("没有找到和" + keywords + "相关的内容");
                            resultNull.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure only the dialog is dismissed, so the previous results or
                        // message stay on screen.
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                    }
                });
    }
}
