/*
 * Changes the user's password. onCreate reads the saved token through initData and wires the
 * update button in initListener; a click on that button runs updatePassword. updatePassword checks
 * the three fields, builds a signed changePwd request with the old, new and confirm values nested
 * under data, and posts it. On a positive status it blanks the stored token and opens the login
 * screen, so the user has to sign in again.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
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

public class UpdatePasswordActivity extends BasicActivity {


    @BindView(R.id.old_password)
    EditText oldPassword;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.rnew_password)
    EditText rnewPassword;
    @BindView(R.id.update_btn)
    TextView updateBtn;

    private SharePreferenceUtil preferenceUtil;
    /**
     * Filled by initData, which onCreate calls only after preferenceUtil exists; calling it
     * earlier would dereference null.
     */
    private String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        setModuleTitle("修改密码");
        showTopLeftButton();
        preferenceUtil = new SharePreferenceUtil(this,"login");
        initData();
        initListener();
    }

    private void initData() {
        token = preferenceUtil.getToken();
    }

    private void initListener() {
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePassword();

            }
        });
    }

    private void updatePassword() {


        String oldpassword = oldPassword.getText().toString();
        String newpassword = newPassword.getText().toString();
        String rnewpassword = rnewPassword.getText().toString();

        // Each field only needs at least 6 characters. The checks run in order and stop at the
        // first failure, so a 5-character old password shows only the first message. No upper
        // length is checked, and the confirmation is sent alongside the new password as confirmPwd
        // rather than compared here.
        if (oldpassword.length() < 6) {
            Toast.makeText(this, "请输入6-12位的原密码！", Toast.LENGTH_SHORT).show();
        } else if (newpassword.length() < 6) {
            Toast.makeText(this, "请输入6-12位的新密码！", Toast.LENGTH_SHORT).show();
        } else if (rnewpassword.length() < 6) {
            Toast.makeText(this, "请重新输入6-12位的密码！", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject dataJson = new JSONObject();
            JSONObject requestJson = new JSONObject();
            try {
                dataJson.put("password", oldpassword);
                dataJson.put("newPwd", newpassword);
                dataJson.put("confirmPwd", rnewpassword);
                requestJson.put("token", token);
                requestJson.put("sign", MD5Util.md5Code(this));
                requestJson.put("time_stamp", SystemTime.time());
                requestJson.put("api", "changePwd");
                requestJson.put("data", dataJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Same envelope as the other profile screens: all values travel as one JSON string in
            // the post_data form field.
            OkGo.<String>post("https://shop.example/home/index/api")
                    .tag(this)
                    .params("post_data", String.valueOf(requestJson))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            System.out.println("///sadasd//" + s);
                            Gson gson = new Gson();
                            CustomCoedBean customCoedBean = gson.fromJson(s, CustomCoedBean.class);
                            Toast.makeText(UpdatePasswordActivity.this, customCoedBean.getMsg(), Toast.LENGTH_SHORT).show();
                            // The token is overwritten with an empty string rather than removed.
                            // This activity is not finished, so it stays beneath the login screen
                            // in the back stack.
                            if (customCoedBean.isStatus()) {
                                preferenceUtil.setToken("");
                                startActivity(new Intent(UpdatePasswordActivity.this,LoginActivity.class));
                            }
                        }
                    });
        }

    }
}
