/*
 * Password recovery by SMS code. getYZM checks the phone number, starts a 60-second countdown on
 * the code button and posts an SMS request with type get_password. getPassword checks that the
 * phone, code and both passwords are filled in and the number is valid, then posts a signed JSON
 * envelope. The server's message is toasted, and the screen finishes only when status is true.
 * initData has to build the countdown before any click can reach getYZM.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.CustomCoedBean;
import com.welrilio.shangfei.shanfeishop.utils.CountDownTimerUtils;
import com.welrilio.shangfei.shanfeishop.utils.Device;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.utils.YZPhone;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BasicActivity {

    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.yzm_et)
    EditText yzmEt;
    @BindView(R.id.getyzm_btn)
    TextView getyzmBtn;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.surepassword_et)
    EditText surepasswordEt;
    @BindView(R.id.regiter_btn)
    TextView regiterBtn;
    @BindView(R.id.activity_forget_password)
    LinearLayout activityForgetPassword;


    /**
     * Created in initData with the code button, a 60000 ms total and a 1000 ms tick; getYZM starts
     * it.
     */
    private CountDownTimerUtils countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        setModuleTitle("找回密码");
        showTopLeftButton();
        initData();
        initListener();
    }

    private void initListener() {
        getyzmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getYZM();
            }
        });

        regiterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPassword();
            }
        });
    }

    private void getPassword() {
        String phone = phoneEt.getText().toString();
        String password = passwordEt.getText().toString();
        String surePassword = surepasswordEt.getText().toString();
        String yzm = yzmEt.getText().toString();
        // The checks run in order and stop at the first failure, so only one toast appears per
        // tap.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
        } else if (!YZPhone.isMobileNO(phone)) {
            Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(yzm)) {
            Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(surePassword)) {
            Toast.makeText(this, "请再次输入密码！", Toast.LENGTH_SHORT).show();
        } else {
            // jsonObject carries the recovery fields, and jsonObject1 wraps it with sign,
            // timestamp and device id.
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject1 = new JSONObject();
            try {

                jsonObject.put("type", "get_password");
                jsonObject.put("code", yzm);
                jsonObject.put("password", password);
                jsonObject.put("mobile", phone);
                // Both password entries are sent, and this method never compares them.
                jsonObject.put("confirmPwd", surePassword);

                jsonObject1.put("sign", MD5Util.md5Code(this));
                jsonObject1.put("time_stamp", SystemTime.time()); //时间戳
                jsonObject1.put("data", jsonObject);
                jsonObject1.put("device_id", Device.deviceId(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The whole envelope goes out as the single form field post_data, unlike getYZM, which
            // sends flat form params.
            OkGo.post("https://shop.example/home/index/getPassword")
                    .tag(this)
                    .params("post_data", String.valueOf(jsonObject1))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            System.out.println("///asdasd/" + s);
                            Gson gson = new Gson();
                            CustomCoedBean customCoedBean = gson.fromJson(s, CustomCoedBean.class);
                            // The server's msg is toasted whether the call succeeded or not.
                            Toast.makeText(ForgetPasswordActivity.this, customCoedBean.getMsg(), Toast.LENGTH_SHORT).show();
                            if (customCoedBean.isStatus()) {
                                // The screen closes only on a true status; otherwise the user
                                // stays on it to correct the input.
                                finish();
                            }
                        }
                    });
        }
    }

    private void initData() {
        // Built before initListener runs, so getYZM never finds countDownTimer null.
        countDownTimer = new CountDownTimerUtils(getyzmBtn, 60000, 1000);
    }


    public void getYZM() {
        String phone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
        } else if (!YZPhone.isMobileNO(phone)) {
            Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
        } else {
            // The countdown starts before the request is sent and keeps running even if the SMS
            // request fails.
            countDownTimer.start();

            // These params are sent as separate form fields instead of a JSON envelope, with the
            // same type value get_password that getPassword uses.
            OkGo.post("https://shop.example/home/index/sendSms")
                    .tag(this)
                    .params("type", "get_password")
                    .params("sign", MD5Util.md5Code(this))
                    .params("mobile", phone)
                    .params("time_stamp", SystemTime.time())
                    .params("device_id", Device.deviceId(this))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();
                            // Only the server's message is shown; status is not checked, so
                            // success and failure both end in a toast.
                            CustomCoedBean customCoedBean = gson.fromJson(s, CustomCoedBean.class);
                            Toast.makeText(ForgetPasswordActivity.this, customCoedBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

}
