/*
 * Lets the signed-in user change their nickname. onCreate reads the saved token from the "login"
 * preferences and sets up the title bar with a back button and a right-hand text action. Tapping
 * that text runs onClickTopRightText, which rejects an empty field and otherwise passes the text
 * to modifyPersonalInfo. modifyPersonalInfo wraps the value in a signed JSON envelope, posts it,
 * and when the server reports success returns the new name to the caller through setResult before
 * closing.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.CustomCoedBean;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateNameActivity extends BasicActivity {
    private SharePreferenceUtil preferenceUtil;
    /**
     * Read once in onCreate and reused for every request this screen sends, so a token stored
     * later is not seen by this instance.
     */
    private String token;
    @BindView(R.id.nick_name_et)
    EditText nickNameEt;
    @BindView(R.id.activity_update_name)
    RelativeLayout activityUpdateName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_name);
        preferenceUtil = new SharePreferenceUtil(this,"login");
        token = preferenceUtil.getToken();
        setModuleTitle("昵称");
        showTopLeftButton();
        showTopRightText("保存");
        initListener();
    }


    private void initListener() {


    }

    @Override
    protected void onClickTopRightText(View view) {
        super.onClickTopRightText(view);
        // Only an empty field is rejected; whitespace-only text such as " " passes
        // TextUtils.isEmpty and is sent unchanged.
        if (TextUtils.isEmpty(nickNameEt.getText().toString())) {
            Toast.makeText(this, "请输入您的昵称！", Toast.LENGTH_SHORT).show();
        } else {
            modifyPersonalInfo("nickname", nickNameEt.getText().toString());
        }
    }

    /**
     * The change itself (modify_type, content) is nested under "data" inside an outer object that
     * carries token, sign, time_stamp and the api name. The whole object is sent as the string
     * value of the single form field post_data. A JSONException is only printed, so the request
     * still goes out with whatever keys were set before the failure.
     */
    private void modifyPersonalInfo(String modify_type,final String content) {
        JSONObject dataJson = new JSONObject();
        JSONObject requestJson = new JSONObject();
        try {
            dataJson.put("modify_type", modify_type);
            dataJson.put("content", content);
            requestJson.put("token", token);
            requestJson.put("sign", MD5Util.md5Code(this));
            requestJson.put("time_stamp", SystemTime.time());
            requestJson.put("api", "modifyPersonalInfo");
            requestJson.put("data", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // tag(this) files the request under this activity, so OkGo can find or cancel it by that
        // tag.
        OkGo.<String>post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(requestJson))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("///sadasd//"+s);
                        Gson gson = new Gson();
                        // The reply is parsed as a message plus a boolean status, and the message
                        // is toasted whichever way the status goes.
                        CustomCoedBean customCoedBean = gson.fromJson(s, CustomCoedBean.class);
                        Toast.makeText(UpdateNameActivity.this, customCoedBean.getMsg(), Toast.LENGTH_SHORT).show();
                        // On failure the screen stays open so the user can edit and retry. On
                        // success the name is read again from the field rather than from content,
                        // and is returned under the key userName.
                        if (customCoedBean.isStatus()) {
                            Intent intent = new Intent(UpdateNameActivity.this,PersonMessageActivity.class);
                            intent.putExtra("userName",nickNameEt.getText().toString());
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    }
                });
    }
}
