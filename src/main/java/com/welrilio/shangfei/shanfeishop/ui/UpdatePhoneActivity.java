/*
 * Rebinds the user's mobile number in two steps. getYZM checks the number, starts a 60-second
 * countdown on the code button, and asks the sendSms endpoint for a code of type mobile_bind.
 * updatePhone then checks the number and the code and posts a signed mobileBind request carrying
 * code, type and mobile. Both steps rely on the timer and token that initData creates. On a
 * positive status the new number goes back to the caller through setResult, and the screen closes.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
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
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.utils.YZPhone;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePhoneActivity extends BasicActivity {
    @BindView(R.id.activity_update_phone)
    LinearLayout activityUpdatePhone;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.yzm_et)
    EditText yzmEt;
    @BindView(R.id.getyzm_btn)
    TextView getyzmBtn;
    @BindView(R.id.over_btn)
    TextView overBtn;

    /**
     * Counts down 60000 ms in 1000 ms ticks on getyzmBtn. It is created in initData, so getYZM
     * must not run before that.
     */
    private CountDownTimerUtils countDownTimer;

    private SharePreferenceUtil preferenceUtil;
    private String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        setModuleTitle("手机号码修改");
        showTopLeftButton();
        // initData has to run before initLienter wires the buttons, because both click handlers
        // use the timer and token that it sets.
        initData();
        initLienter();
    }

    private void initData() {
        countDownTimer = new CountDownTimerUtils(getyzmBtn, 60000, 1000);
        preferenceUtil = new SharePreferenceUtil(this, "login");
        token = preferenceUtil.getToken();
    }

    private void initLienter() {
        overBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePhone();
            }
        });
        getyzmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getYZM();
            }
        });
    }


    private void updatePhone() {
        // final so that the success callback returns the number that was validated, not whatever
        // the field holds later.
        final String phone = phoneEt.getText().toString();
        String code = yzmEt.getText().toString();

        // The checks run in order: empty number, then format through YZPhone.isMobileNO, then
        // empty code. Only the first failing check shows a message, and the code's length or
        // format is never checked.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
        } else if (!YZPhone.isMobileNO(phone)) {
            Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject dataJson = new JSONObject();
            JSONObject requestJson = new JSONObject();
            try {
                dataJson.put("code", code);
                dataJson.put("type", "mobile_bind");
                dataJson.put("mobile", phone);
                requestJson.put("token", token);
                requestJson.put("sign", MD5Util.md5Code(this));
                requestJson.put("time_stamp", SystemTime.time());
                requestJson.put("api", "mobileBind");
                requestJson.put("data", dataJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OkGo.<String>post("https://shop.example/home/index/api")
                    .tag(this)
                    .params("post_data", String.valueOf(requestJson))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            System.out.println("///sadasd//" + s);
                            Gson gson = new Gson();
                            CustomCoedBean customCoedBean = gson.fromJson(s, CustomCoedBean.class);
                            Toast.makeText(UpdatePhoneActivity.this, customCoedBean.getMsg(), Toast.LENGTH_SHORT).show();
                            // On failure the screen stays open with its inputs intact. On success
                            // the number is returned under the key phone.
                            if (customCoedBean.isStatus()) {
                                Intent intent = new Intent(UpdatePhoneActivity.this, PersonMessageActivity.class);
                                intent.putExtra("phone",phone);
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                        }
                    });
        }

    }

    /**
     * Reached from the getyzmBtn click listener set in initLienter, and it repeats updatePhone's
     * number checks before anything is sent.
     */
    public void getYZM() {
        String phone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
        } else if (!YZPhone.isMobileNO(phone)) {
            Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
        } else {
            // The countdown starts before the request is sent. No handler here stops it if sending
            // fails, so it always runs the full 60 seconds.
            countDownTimer.start();
            // Unlike mobileBind, this request sends each value as its own form field. It carries
            // no token but does include device_id from Device.deviceId.
            OkGo.<String>post("https://shop.example/home/index/sendSms")
                    .tag(this)
                    .params("type", "mobile_bind")
                    .params("sign", MD5Util.md5Code(this))
                    .params("mobile", phone)
                    .params("time_stamp", SystemTime.time())
                    .params("device_id", Device.deviceId(this))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();
                            CustomCoedBean customCoedBean = gson.fromJson(s, CustomCoedBean.class);
                            // Only the server's message is shown; the status is not checked, and
                            // the countdown keeps running either way.
                            Toast.makeText(UpdatePhoneActivity.this, customCoedBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
}
