/*
 * Shows the details of one novel and links to reading, the chapter catalog and adding the book to
 * the shelf. initView reads the book id from the intent. initData then posts a fictionDetail
 * request whose success callback fills the views and records the latest chapter id in
 * newcalalogid. The four clickable views route to onViewClicked, which starts BookReadActivity or
 * BookCatalogActivity with bookid, or runs joinshelvews. On success, joinshelvews turns the shelf
 * button into a disabled "已加入" label, the same state initData sets when the server reports the
 * book is already shelved.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.BookBean;
import com.welrilio.shangfei.shanfeishop.bean.BookInfoMsg;
import com.welrilio.shangfei.shanfeishop.bean.JoinShelvesMsg;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.squareup.picasso.Picasso;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BookInfoActivity extends BasicActivity {
    @BindView(R.id.bookinfo_img)
    ImageView bookinfoImg;
    @BindView(R.id.bookinfo_name)
    TextView bookinfoName;
    @BindView(R.id.bookinfo_author)
    TextView bookinfoAuthor;
    @BindView(R.id.bookinfo_synopsis)
    TextView bookinfoSynopsis;
    @BindView(R.id.bookinfo_title)
    LinearLayout bookinfoTitle;
    @BindView(R.id.bookinfo_join_shelves)
    TextView bookinfoJoinShelves;
    @BindView(R.id.bookinfo_free_reader)
    TextView bookinfoFreeReader;
    @BindView(R.id.bookinfo_foot)
    LinearLayout bookinfoFoot;
    @BindView(R.id.bookinfo_new_chapter)
    TextView bookinfoNewChapter;
    @BindView(R.id.bookinfo_catalog_swtch)
    TextView bookinfoCatalogSwtch;
    @BindView(R.id.bookinfo_catalog_list)
    RecyclerView bookinfoCatalogList;
    /**
     * Holds the last parsed detail response and is reassigned on each initData success.
     */
    private BookInfoMsg bookInfoMsg;

    /**
     * bookid starts at 8, and initView replaces it with the "bookid" extra, again defaulting to 8.
     * newcalalogid stays 0 until a detail response with status true arrives, so tapping the
     * latest-chapter view earlier sends catalogid 0.
     */
    int bookid = 8, newcalalogid = 0;
    @BindView(R.id.resaut_status_img)
    ImageView resautStatusImg;
    @BindView(R.id.resaut_status)
    LinearLayout resautStatus;
    private CustomProgressDialog customProgressDialog;
    BookBean bean;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookinfo);
        // Binding must happen before initView and initData, whose callbacks write to the bound
        // views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        customProgressDialog = CustomProgressDialog.createDialog(this);
        setModuleTitle("小说详情");
        showTopLeftButton();


        bookid = getIntent().getIntExtra("bookid", 8);
    }

    private void initData() {
        // The dialog is dismissed in onSuccess or onError.
        customProgressDialog.show();
        JSONObject data = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            // The detail request nests fiction_id and is_search under data, inside the same
            // token/sign/time_stamp/api envelope that joinshelvews uses.
            data.put("fiction_id", bookid);
            data.put("is_search", 0);
            json.put("token", GetTokenUtils.getTokenUtils());
            json.put("sign", MD5Util.md5Code(this));
            json.put("time_stamp", SystemTime.time());
            json.put("api", "fictionDetail");
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data",String.valueOf(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // The dialog is dismissed before parsing, so it closes even if the parsing
                        // or view updates below throw.
                        customProgressDialog.dismiss();
                        System.out.println("onSuccess:"+s);
                          Gson gson = new Gson();
                        bookInfoMsg = gson.fromJson(s, BookInfoMsg.class);
                        // A status of true fills the header and chapter views. A false status
                        // reveals the resautStatus panel and leaves the detail views unfilled.
                        if(bookInfoMsg.isStatus()){
                            BookBean bean = bookInfoMsg.getData();
                            // fit() scales the image to the ImageView's size, and book_default
                            // replaces a preview that fails to load.
                            Picasso.with(getBaseContext()).load(bean.getPreview()).error(R.drawable.book_default).fit().into(bookinfoImg);
                            bookinfoName.setText(bean.getName());
                            bookinfoAuthor.setText(bean.getAuthor_name());
                            bookinfoSynopsis.setText(bean.getIntroduction());
                            // Example: a latest chapter named "第10章" with title "Rain" shows as
                            // "最新章节：第10章    Rain", with four spaces between the two parts.
                            bookinfoNewChapter.setText("最新章节："+bean.getLastest().getName()+"    "+bean.getLastest().getTitle());
                            newcalalogid = bean.getLastest().getId();
                            bookinfoCatalogSwtch.setText("查看章节：共"+bean.getTotal_chapter()+"章");
                            // A value of 1 means the book is already shelved. The button is then
                            // disabled so joinshelvews cannot be started again; any other value
                            // leaves the button as laid out.
                            if(bean.getJoinBookShelf()==1){
                                bookinfoJoinShelves.setText("已加入");
                                bookinfoJoinShelves.setEnabled(false);
                            }
                        }else{
                            resautStatus.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        customProgressDialog.dismiss();
                    }
        });
    }

    @OnClick({R.id.bookinfo_join_shelves, R.id.bookinfo_free_reader, R.id.bookinfo_new_chapter, R.id.bookinfo_catalog_swtch})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; the binding attaches this method only to these four
        // views.
        switch (view.getId()) {
            case R.id.bookinfo_join_shelves://加入书架
                joinshelvews();
                break;
            case R.id.bookinfo_free_reader:
                Intent freeread = new Intent(getBaseContext(), BookReadActivity.class);
                // readtype 0 opens reading with only the book id. readtype 1 below also passes
                // catalogid, the latest chapter id taken from the detail response.
                freeread.putExtra("readtype", 0);
                freeread.putExtra("bookid", bookid);
                startActivity(freeread);
                break;
            case R.id.bookinfo_new_chapter:
                Intent intent = new Intent(getBaseContext(), BookReadActivity.class);
                intent.putExtra("readtype", 1);
                intent.putExtra("bookid", bookid);
                intent.putExtra("catalogid", newcalalogid);
                startActivity(intent);
                break;
            case R.id.bookinfo_catalog_swtch:
                Intent catalogIntent = new Intent(getBaseContext(), BookCatalogActivity.class);
                catalogIntent.putExtra("bookid",bookid);
                startActivity(catalogIntent);
                break;
        }
    }
    public void joinshelvews(){
        // Shown here and dismissed in both callbacks, the same pattern initData uses.
        customProgressDialog.show();
        JSONObject data = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            // Only fiction_id is sent for this call.
            data.put("fiction_id", bookid);

            json.put("token", GetTokenUtils.getTokenUtils());
            json.put("sign", MD5Util.md5Code(this));
            json.put("time_stamp", SystemTime.time());
            json.put("api", "joinBookShelf");
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data",String.valueOf(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        customProgressDialog.dismiss();
                        System.out.println("onSuccess:"+s);
                        Gson gson = new Gson();
                        JoinShelvesMsg bean = gson.fromJson(s, JoinShelvesMsg.class);
                        // On a false status the button stays enabled, so the user can tap again to
                        // retry. The same holds after onError, which only dismisses the dialog.
                        if(bean.isStatus()){
                            bookinfoJoinShelves.setText("已加入");
                            bookinfoJoinShelves.setEnabled(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        customProgressDialog.dismiss();
                    }
                });
    }
}
