/*
 * Registers a new account in two steps against the shop server. getYZM checks the phone number,
 * starts the button countdown and posts an SMS code request. register checks the phone, code and
 * password, wraps them in a signed envelope and posts it. Both requests are tagged with the
 * activity and show the server's message in a toast. A successful registration stores the returned
 * token in the "login" preferences and replaces this screen with MainActivity, so the user arrives
 * logged in.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.CustomCoedBean;
import com.welrilio.shangfei.shanfeishop.bean.LoginBean;
import com.welrilio.shangfei.shanfeishop.utils.CountDownTimerUtils;
import com.welrilio.shangfei.shanfeishop.utils.Device;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.utils.YZPhone;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registration by phone: an SMS code, then the code with a password. On success the token is
 * saved and the home opens, as after a login.
 */
public class RegisterActivity extends BasicActivity {

    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.yzm_et)
    EditText yzmEt;
    @BindView(R.id.getyzm_btn)
    TextView getyzmBtn;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.register_btn)
    TextView registerBtn;

    /**
     * One timer for every tap on the code button; for 60000 ms, ticking every 1000 ms, it keeps
     * the button disabled, so getYZM cannot fire again until it ends.
     */
    private CountDownTimerUtils countDownTimer;
    /**
     * Preferences file "login", where the token is written after a successful registration.
     */
    private SharePreferenceUtil preferenceUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setModuleTitle("注册");
        showTopLeftButton();
        // Needs getyzmBtn already bound; the timer reads the button's current text now and
        // restores it when the countdown ends.
        countDownTimer = new CountDownTimerUtils(getyzmBtn, 60000, 1000);
        preferenceUtil = new SharePreferenceUtil(this, "login");
        getyzmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getYZM();
            }
        });
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register();
            }
        });
    }

    /**
     * Checks in order and stops at the first failure with a toast: empty phone, a phone that
     * YZPhone.isMobileNO rejects, empty code, then a password shorter than 6 characters. For
     * example, a valid phone, code "1234" and password "abc12" (5 characters) gives the password
     * toast and sends nothing.
     */
    private void register() {
        String phone = phoneEt.getText().toString();
        String yzm = yzmEt.getText().toString();
        String password = passwordEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
        } else if (!YZPhone.isMobileNO(phone)) {
            Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(yzm)) {
            Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6) {
            Toast.makeText(this, "请输入6-12位的密码！", Toast.LENGTH_SHORT).show();
        } else {
            // jsonObject holds the form fields, and jsonObject1 is the envelope that puts sign,
            // time_stamp and device_id around them under "data". The whole envelope goes as its
            // JSON text in the single form field post_data.
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject.put("type", "register");
                jsonObject.put("mobile", phone);
                jsonObject.put("code", yzm);
                jsonObject.put("password", password);
                jsonObject1.put("sign", MD5Util.md5Code(this));
                jsonObject1.put("time_stamp", SystemTime.time());
                jsonObject1.put("data", jsonObject);
                jsonObject1.put("device_id", Device.deviceId(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OkGo.post("https://shop.example/home/index/register")
                    .tag(this)
                    .params("post_data", String.valueOf(jsonObject1))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Gson maps the body onto LoginBean, and the message is shown whether
                            // or not the status is true.
                            LoginBean loginBean = new Gson().fromJson(s, LoginBean.class);
                            Toast.makeText(RegisterActivity.this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                            if (loginBean.isStatus()) {
                                // The token is saved before MainActivity starts, so the next
                                // screen can read it. finish() then removes registration from the
                                // back stack.
                                preferenceUtil.setToken(loginBean.getData().getToken());
                                startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * Only the phone is checked here. The countdown starts before the request is sent, so the
     * button stays locked for the full minute even if the request fails.
     */
    private void getYZM() {
        String phone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
        } else if (!YZPhone.isMobileNO(phone)) {
            Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
        } else {
            countDownTimer.start();
            // Unlike register, these values go as separate form params rather than a post_data
            // JSON envelope. type is "register", the same value register() puts in its data.
            OkGo.post("https://shop.example/home/index/sendSms")
                    .tag(this)
                    .params("type", "register")
                    .params("sign", MD5Util.md5Code(this))
                    .params("mobile", phone)
                    .params("time_stamp", SystemTime.time())
                    .params("device_id", Device.deviceId(this))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            CustomCoedBean customCoedBean = new Gson().fromJson(s, CustomCoedBean.class);
                            Toast.makeText(RegisterActivity.this, customCoedBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
}
