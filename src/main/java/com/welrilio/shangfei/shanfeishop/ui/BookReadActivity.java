/*
 * Displays book text in a scrolling reader and loads it chapter by chapter from the
 * signed-envelope API. On creation, and again in onNewIntent, readtype 0 requests the free trial
 * through getFreeRead and readtype 1 requests a given chapter through getCatalog. Reaching the
 * bottom of the scroll view fetches the next chapter id and appends its text, and loudmsg allows
 * only one such fetch at a time. isnewintent decides whether the next reply replaces the text or
 * is appended, and sortid is handed to the catalog screen. Tapping the text toggles the bars, and
 * the background button switches day and night colours and saves the choice.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BaseApplication;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.BookCatalogReadmsg;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.view.CustomProgressDialog;
import com.welrilio.shangfei.shanfeishop.view.SmartScrollView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BookReadActivity extends BasicActivity implements SmartScrollView.ISmartScrollChangedListener {

    /**
     * Set into the text view once in initView. Nothing shown here changes it, so the reader starts
     * blank until a reply arrives.
     */
    String mContent = "";
    @BindView(R.id.book_read_back)
    Button bookReadBack;
    @BindView(R.id.book_read_title)
    TextView bookReadTitle;
    @BindView(R.id.book_read_top)
    RelativeLayout bookReadTop;
    @BindView(R.id.book_read_catalog)
    LinearLayout bookReadCatalog;
    @BindView(R.id.book_read_bg_icon)
    ImageView bookReadBgIcon;
    @BindView(R.id.book_read_bg_txt)
    TextView bookReadBgTxt;
    @BindView(R.id.book_read_background)
    LinearLayout bookReadBackground;
    @BindView(R.id.book_read_background_color)
    LinearLayout bookReadBackgroundColor;
    @BindView(R.id.book_read_bottom)
    RelativeLayout bookReadBottom;
    @BindView(R.id.book_read_showtext)
    TextView bookReadShowtext;
    @BindView(R.id.book_read_scrollview)
    SmartScrollView bookReadScrollview;
    private int bookid;
    private CustomProgressDialog customProgressDialog;
    private int sortid;
    /**
     * The chapter id last requested. It is advanced before each bottom-of-scroll fetch and moved
     * back by one when that fetch errors, so the same chapter is asked for again next time.
     */
    private int catalogid;
    /**
     * Gate for onScrolledToBottom. It is false while a chapter request is pending and is set true
     * by a successful load or by getCatalog's error path. It starts false, so scrolling cannot
     * fetch anything before the first load finishes.
     */
    private boolean loudmsg = false;
    /**
     * Set by onNewIntent so that the next successful reply replaces the current text instead of
     * appending to it. It is cleared after that reply.
     */
    private boolean isnewintent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_read);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isnewintent = true;
        int type = intent.getIntExtra("readtype", 0);
        bookid = intent.getIntExtra("bookid", 0);
        if (type == 0) {
            getFreeRead();
        }
        if (type == 1) {
            catalogid = intent.getIntExtra("catalogid", 0);
            getCatalog(catalogid);
        }
    }

    @OnClick({R.id.book_read_back, R.id.book_read_catalog, R.id.book_read_background, R.id.book_read_background_color})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.book_read_back:
                finish();
                break;
            case R.id.book_read_catalog:
                Intent intent = new Intent(this, BookCatalogActivity.class);
                intent.putExtra("bookid", bookid);
                intent.putExtra("sortid",sortid);
                startActivity(intent);
                break;
            case R.id.book_read_background:
                // Both branches set the same four view properties, so day and night stay exact
                // mirrors. The flag is flipped first and then saved.
                if (isnight) {
                    isnight = false;
                    bookReadShowtext.setBackgroundColor(getResources().getColor(R.color.book_read_bg));
                    bookReadShowtext.setTextColor(getResources().getColor(R.color.book_read_text_color));
                    bookReadBgTxt.setText("夜间");
                    bookReadBgIcon.setImageDrawable(getResources().getDrawable(R.drawable.book_read_night));
                } else {
                    isnight = true;
                    bookReadShowtext.setBackgroundColor(getResources().getColor(R.color.book_read_night_bg));
                    bookReadShowtext.setTextColor(getResources().getColor(R.color.book_read_text_night_color));
                    bookReadBgTxt.setText("日间");
                    bookReadBgIcon.setImageDrawable(getResources().getDrawable(R.drawable.book_read_day));
                }
                // Saved application-wide, so the next reader's initView opens in the same mode.
                BaseApplication.setNight(isnight);
                break;
            case R.id.book_read_background_color:
                break;
        }
    }

    /**
     * Mirrors the application's night flag. It is loaded in initView and flipped by the background
     * button.
     */
    private boolean isnight = false;

    private void initView() {

        isnight = BaseApplication.isnight();
        // Only night mode needs colours applied here. In day mode the text view keeps the colours
        // it already has.
        if (isnight) {
            bookReadShowtext.setBackgroundColor(getResources().getColor(R.color.book_read_night_bg));
            bookReadShowtext.setTextColor(getResources().getColor(R.color.book_read_text_night_color));
        }
        bookReadScrollview.setScanScrollChangedListener(this);
        customProgressDialog = CustomProgressDialog.createDialog(this);
        // readtype defaults to 0, so an intent without it loads the free trial.
        int type = getIntent().getIntExtra("readtype", 0);
        bookid = getIntent().getIntExtra("bookid", 0);

        if (type == 0) {
            getFreeRead();
        }
        if (type == 1) {
            catalogid = getIntent().getIntExtra("catalogid", 0);
            getCatalog(catalogid);
        }
        hideHeadView();
        // Runs after the requests are posted but before any reply arrives, so the text view starts
        // with mContent and the replies fill it later.
        bookReadShowtext.setText(mContent);

        // Both bars start hidden. A tap on the text shows or hides them together, judged by the
        // top bar alone.
        bookReadTop.setVisibility(View.GONE);
        bookReadBottom.setVisibility(View.GONE);
        bookReadShowtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bookReadTop.getVisibility() == View.GONE) {
                    bookReadTop.setVisibility(View.VISIBLE);
                    bookReadBottom.setVisibility(View.VISIBLE);
                } else {
                    bookReadTop.setVisibility(View.GONE);
                    bookReadBottom.setVisibility(View.GONE);
                }
            }
        });

    }

    private void initData() {
    }

    /**
     * Loads chapter chatalogid of bookid through the readFiction api. Example: after chapter 5 has
     * loaded, a bottom scroll calls getCatalog(6). On success the text is appended and sortid is
     * updated. On error catalogid falls back to 5, so the next scroll asks for 6 again.
     */
    public void getCatalog(int chatalogid) {
        customProgressDialog.show();
        JSONObject jsondata = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            jsondata.put("fiction_id", bookid);
            jsondata.put("chapter_id", chatalogid);
            obj.put("token", GetTokenUtils.getTokenUtils());
            obj.put("sign", MD5Util.md5Code(this));
            obj.put("time_stamp", SystemTime.time());
            obj.put("api", "readFiction");
            obj.put("data", jsondata);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.example/home/index/api";
        OkGo.post(url)
                .params("post_data", String.valueOf(obj))
                .tag(getBaseContext())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        customProgressDialog.dismiss();
                        Log.e("bookread", "onSuccess: " + s);
                        BookCatalogReadmsg msg = new Gson().fromJson(s, BookCatalogReadmsg.class);
                        // When status is false, the server message is shown as a toast and loudmsg
                        // stays false, so bottom-of-scroll loading does not resume until a later
                        // load succeeds.
                        if (msg.isStatus()) {
                            if (isnewintent) {
                                bookReadShowtext.setText(msg.getData().getContent());
                                isnewintent = false;
                            } else {
                                bookReadShowtext.append(msg.getData().getContent());
                            }
                            sortid = msg.getData().getSort();
                            loudmsg = true;
                        } else {
                            Toast.makeText(BookReadActivity.this, msg.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        customProgressDialog.dismiss();
                        catalogid = chatalogid - 1;
                        loudmsg = true;
                    }
                });
    }

    /**
     * Requests the free-trial text through the freeTrial api with sort 1. The returned chapter id
     * goes into catalogid and becomes the starting point for later bottom-of-scroll fetches.
     */
    public void getFreeRead() {
        customProgressDialog.show();
        JSONObject jsondata = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            jsondata.put("fiction_id", bookid);
            jsondata.put("sort", 1);
            obj.put("token", GetTokenUtils.getTokenUtils());
            obj.put("sign", MD5Util.md5Code(BookReadActivity.this));
            obj.put("time_stamp", SystemTime.time());
            obj.put("api", "freeTrial");
            obj.put("data", jsondata);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.example/home/index/api";
        OkGo.post(url)
                .params("post_data", String.valueOf(obj))
                .tag(getBaseContext())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        customProgressDialog.dismiss();
                        Log.e("bookread", "onSuccess: " + s);

                        BookCatalogReadmsg msg = new Gson().fromJson(s, BookCatalogReadmsg.class);
                        if (msg.isStatus()) {
                            if (isnewintent) {
                                bookReadShowtext.setText(msg.getData().getContent());
                                isnewintent = false;
                            } else {
                                bookReadShowtext.append(msg.getData().getContent());
                            }

                            catalogid = msg.getData().getId();
                            sortid = msg.getData().getSort();
                            loudmsg = true;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        customProgressDialog.dismiss();
                    }
                });
    }

    @Override
    public void onScrolledToBottom() {
        if (loudmsg) {
            loudmsg = false;
            Log.e("--", "onScrolledToBottom: " + "到底了");
            getCatalog(++catalogid);
        }
    }

    @Override
    public void onScrolledToTop() {
        Log.e("--", "onScrolledToBottom: " + "到顶了");
    }
}
