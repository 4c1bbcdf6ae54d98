/*
 * Collects a feedback text, an optional supplementary text and up to three picked images, then
 * posts them in one request to the shop API and closes the screen on a successful reply. onCreate
 * sets the title, a horizontal image strip and a live character counter, and initViews wires the
 * image button to seleteImg and the submit text to uploadImages. seleteImg opens the image picker
 * with request code 123. onActivityResult matches that code and refills pathList and the shared
 * files list, and uploadImages later attaches that list as "file[]" parts. The onReq and onResp
 * event callbacks have empty bodies.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.adapter.ImageSeleteAdapter;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.SuggestionBean;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.PicassoLoader;
import com.welrilio.shangfei.shanfeishop.utils.UnicodeParseUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class SugesstionActivity extends BasicActivity implements IWXAPIEventHandler {
    @BindView(R.id.upload_pic)
    ImageView upload;
    @BindView(R.id.sugest_content)
    EditText conten;
    @BindView(R.id.suggest_choice)
    EditText choiceItem;
    @BindView(R.id.sugget_image_list)
    RecyclerView imageList;
    @BindView(R.id.upload_to)
    TextView uploadTo;
    /**
     * Has no binding annotation, so it is looked up by id in onCreate after setContentView.
     */
    TextView textLenth;
    /**
     * Extra key under which the image picker returns its list of chosen paths to onActivityResult.
     */
    public static final String EXTRA_RESULT = "select_result";
    /**
     * Paths from the latest picker result; each result replaces the whole list, and the list is
     * handed to the thumbnail adapter.
     */
    ArrayList<String> pathList = new ArrayList<>();
    private GoogleApiClient client;
    /**
     * Files sent with the feedback. They are cleared and rebuilt from pathList on each picker
     * result, so a new selection replaces the previous one instead of adding to it.
     */
    List<File> files = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sugesstion);
        setModuleTitle("意见与反馈");
        setTitleBarBackgroundColor(R.color.headLine);
        textLenth = findViewById(R.id.text_length);
        // Horizontal orientation puts the picked thumbnails in a single row that scrolls sideways.
        final LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageList.setLayoutManager(manager);
        conten.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the whole field length rather than the change arguments, so after typing
                // 15 characters the counter shows "15/200". The 200 is only display text here.
                textLenth.setText(conten.getText().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        showTopLeftButton();
        initViews();
    }

    private void initViews() {
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seleteImg();
            }
        });
        uploadTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadImages();
                uploadTo.setFocusable(false);
            }
        });

    }

    /**
     * Shows a popup below the upload image. Cancel dismisses it, and the album button opens the
     * system picker for external-storage images and then dismisses the popup.
     */
    private void showPopWindows() {
        final View view = LayoutInflater.from(this).inflate(R.layout.activity_suggestion_upload_pic, null);
        final PopupWindow popWnd = new PopupWindow(this);
        popWnd.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWnd.setContentView(view);    // 设置显示的view
        popWnd.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);    // 设置宽度
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);            // 设置高度
        popWnd.setFocusable(true);        // 设置是否可以获取焦点
        popWnd.setTouchable(true); // 设置popupwindow是否能相应触摸事件
        popWnd.showAsDropDown(upload);
        Button album = view.findViewById(R.id.phone_album);
        Button cancle = view.findViewById(R.id.cancle_upload);
        Button cameraBt = view.findViewById(R.id.cancle_upload);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWnd.dismiss();
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivity(intent);
                popWnd.dismiss();
            }
        });
    }


    /**
     * Builds an outer JSON object with the api name, the token and a nested data object holding
     * the opinion and supplement text. It sends that object as a string under "post_data",
     * together with the current files as multipart "file[]" parts.
     */
    private void uploadImages() {

        // The feedback needs at least 10 characters. With 9 characters the else branch only shows
        // a toast and nothing is sent.
        if (conten.getText().length() >= 10) {

            JSONObject object = new JSONObject();
            JSONObject json = new JSONObject();
            try {
                object.put("api", "submitFeedback");
                object.put("token", GetTokenUtils.getTokenUtils());
                json.put("opinion", conten.getText());
                json.put("supplement", choiceItem.getText());

                object.put("data", json);
            } catch (Exception e) {

            }
            PostRequest request = OkGo.post("https://shop.example/home/index/api")
                    .params("post_data", String.valueOf(object))
                    .addFileParams("file[]", files).tag(this);

            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("suggestion", s);
                    Gson gson = new Gson();
                    // The reply is parsed into SuggestionBean, and its status alone picks the
                    // branch. Both branches pass the message through
                    // UnicodeParseUtils.unicodeToString before showing it.
                    SuggestionBean suggestionBean = gson.fromJson(s, SuggestionBean.class);
                    if (suggestionBean.isStatus() == true) {
                        Toast.makeText(SugesstionActivity.this, UnicodeParseUtils.unicodeToString(suggestionBean.getMsg()), Toast.LENGTH_LONG).show();
                        // Only success closes the screen, so after a failed reply the typed text
                        // and picked images stay for another try.
                        finish();
                    } else {
                        Toast.makeText(SugesstionActivity.this, UnicodeParseUtils.unicodeToString(suggestionBean.getMsg()), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // Transport or parse errors show the exception text, prefixed with "--".
                    Toast.makeText(SugesstionActivity.this, "--" + e.toString(), Toast.LENGTH_LONG).show();
                }
            });

        } else {
            Toast.makeText(this, "请正确填写反馈信息后重试！！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code set in seleteImg. Results for any other code, or a cancelled
        // pick, leave the current selection untouched.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            if (data != null) {
                pathList = data.getStringArrayListExtra(EXTRA_RESULT);
                files.clear();
                for (String path : pathList) {
                    Log.e("--", "onActivityResult: " + path);
                    files.add(new File(path));

                }
                // The adapter is replaced only when at least one path came back. An empty result
                // leaves the old thumbnails on screen while files has been emptied.
                if (pathList != null && pathList.size() > 0) {
                    imageList.setAdapter(new ImageSeleteAdapter(pathList));
                }

            }
        }
    }

    /**
     * Configures the picker for multi-select of up to 3 images plus a camera entry. It uses title
     * colours from resources and PicassoLoader for thumbnails, and the result returns to
     * onActivityResult under request code 123.
     */
    private void seleteImg() {

        ImageConfig imageConfig = new ImageConfig.Builder(new PicassoLoader())
                .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                .titleBgColor(getResources().getColor(R.color.titleBlue))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelect()
                .mutiSelectMaxSize(3)
                .showCamera()
                .requestCode(123)
                .build();
        ImageSelector.open(SugesstionActivity.this, imageConfig);   // 开启图片选择器
    }
}
