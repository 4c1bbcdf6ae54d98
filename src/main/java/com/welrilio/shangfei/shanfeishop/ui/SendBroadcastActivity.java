/*
 * Creates an ad red packet. The user picks up to three images through the image picker, which
 * returns their paths in onActivityResult. Those paths fill pathList, become File objects in files
 * and show in a horizontal list. An optional 4-character key comes from a popup and is sent only
 * while the checkbox is ticked. send validates the form, builds a token-signed envelope with api
 * "send_broadcast" and posts it with the image files as a multipart upload; on success the
 * activity returns RESULT_OK to its caller and closes.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.adapter.ImageSeleteAdapter;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.CustomCoedBean;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.PicassoLoader;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发红包: an ad red packet with content, images, a link, the money, the count and an optional
 * 4-character key. The images go with the post as files.
 */
public class SendBroadcastActivity extends BasicActivity {

    @BindView(R.id.send_broadcast_content)
    EditText sendBroadcastContent;
    @BindView(R.id.send_broadcast_img)
    ImageView sendBroadcastImg;
    @BindView(R.id.send_broadcast_money)
    EditText sendBroadcastMoney;
    @BindView(R.id.send_broadcast_count)
    EditText sendBroadcastCount;
    @BindView(R.id.send_broadcast_fix_key)
    TextView sendBroadcastFixKey;
    @BindView(R.id.send_broadcast_key)
    TextView sendBroadcastKey;
    @BindView(R.id.send_broadcast_set_key)
    CheckBox sendBroadcastSetKey;
    @BindView(R.id.send_broadcast)
    TextView sendBroadcast;
    @BindView(R.id.image_list)
    RecyclerView imageList;
    @BindView(R.id.send_broadcast_url)
    EditText broadCastUrl;
    /**
     * Paths from the last picker result; each new pick replaces the list rather than adding to it.
     */
    ArrayList<String> pathList = new ArrayList<>();
    /**
     * Files sent as file[]. They are rebuilt from pathList on each pick, and send checks this
     * list's size for at least one image.
     */
    List<File> files = new ArrayList<>();
    /**
     * Kept as a field so the input listener can dismiss the popup it belongs to.
     */
    private PopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_broadcast);
        setModuleTitle("发红包");
        showTopLeftButton();
        // Horizontal row for the picked thumbnails; its adapter is set only once images come back.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageList.setLayoutManager(manager);
    }

    /**
     * One handler for the three clickable views, dispatched by view id.
     */
    @OnClick({R.id.send_broadcast_img, R.id.send_broadcast_fix_key, R.id.send_broadcast})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_broadcast_img:
                seleteImg();
                break;
            case R.id.send_broadcast_fix_key:
                showKeyInput();
                break;
            case R.id.send_broadcast:
                send();
                break;
        }
    }

    private void seleteImg() {
        // Allows up to 3 images with a camera option. Request code 123 must match the check in
        // onActivityResult.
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
        ImageSelector.open(SendBroadcastActivity.this, imageConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results for other request codes. "select_result" is the
        // extra in which the picker returns the paths.
        if (requestCode == 123 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            // A missing or empty result keeps the previous selection. A new one replaces it fully:
            // picking 2 images after 3 leaves files with 2 entries.
            if (paths != null && paths.size() > 0) {
                pathList = paths;
                files.clear();
                for (String path : pathList) {
                    files.add(new File(path));
                }
                // A new adapter each time, bound to the list now held in pathList.
                imageList.setAdapter(new ImageSeleteAdapter(pathList));
            }
        }
    }

    /**
     * The key is typed in the same popup the grab side uses; it is sent only when the box is
     * checked.
     */
    private void showKeyInput() {
        // Inflated with a null parent because the view goes into a PopupWindow, not into this
        // layout.
        View view = LayoutInflater.from(this).inflate(R.layout.popupwind_password_input, null);
        PasswordInputEdt edt = (PasswordInputEdt) view.findViewById(R.id.edt);
        edt.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String text) {
                // popupWindow is assigned below, before the popup is shown, so it is set by the
                // time input can finish.
                popupWindow.dismiss();
                sendBroadcastKey.setText(text);
                // Ticking the box makes send include the key and set is_encryption to 1.
                sendBroadcastSetKey.setChecked(true);
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the key field inside the popup can receive keyboard input.
        popupWindow.setBackgroundDrawable(new ColorDrawable(-1));
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(sendBroadcast, Gravity.CENTER, 0, 0);
    }

    /**
     * Checks in order and stops at the first failure: content, at least one image, money, count,
     * and a key of exactly 4 characters, checked only when the box is ticked. With the box ticked
     * and key "12" it stops at the key toast; with it unticked, the key text is ignored. Money and
     * count are sent as the strings typed.
     */
    private void send() {
        String content = sendBroadcastContent.getText().toString();
        String money = sendBroadcastMoney.getText().toString();
        String count = sendBroadcastCount.getText().toString();
        String key = sendBroadcastKey.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入广告内容！", Toast.LENGTH_SHORT).show();
        } else if (files.size() == 0) {
            Toast.makeText(this, "请至少选择一张广告图片！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(money)) {
            Toast.makeText(this, "请输入红包金额！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(count)) {
            Toast.makeText(this, "请输入红包个数！", Toast.LENGTH_SHORT).show();
        } else if (sendBroadcastSetKey.isChecked() && key.length() != 4) {
            Toast.makeText(this, "请设置4位红包密钥！", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject jsonObject = new JSONObject();
            JSONObject json = new JSONObject();
            try {
                jsonObject.put("content", content);
                jsonObject.put("url", broadCastUrl.getText().toString());
                jsonObject.put("money", money);
                jsonObject.put("num", count);
                // is_encryption is 1 or 0, and password is present only when it is 1, so the two
                // always agree.
                jsonObject.put("is_encryption", sendBroadcastSetKey.isChecked() ? 1 : 0);
                if (sendBroadcastSetKey.isChecked()) {
                    jsonObject.put("password", key);
                }
                // Envelope: token, sign and time stamp, api naming the operation, and the form
                // fields under data.
                json.put("token", GetTokenUtils.getTokenUtils());
                json.put("sign", MD5Util.md5Code(this));
                json.put("time_stamp", SystemTime.time());
                json.put("api", "send_broadcast");
                json.put("data", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // post_data carries the JSON text, and addFileParams attaches every picked image under
            // the same name file[], which makes this a multipart request.
            OkGo.post("https://shop.example/home/index/api")
                    .tag(this)
                    .params("post_data", String.valueOf(json))
                    .addFileParams("file[]", files)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            CustomCoedBean customCoedBean = new Gson().fromJson(s, CustomCoedBean.class);
                            Toast.makeText(SendBroadcastActivity.this, customCoedBean.getMsg(), Toast.LENGTH_SHORT).show();
                            if (customCoedBean.isStatus()) {
                                // RESULT_OK tells the caller a packet was sent. On a false status
                                // the form stays open with its input for another try.
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    });
        }
    }
}
