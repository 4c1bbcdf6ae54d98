/*
 * Binds a mobile number to a third-party account. The user first requests an SMS code, then
 * submits the number with the code. On success the returned token is stored and the main screen
 * replaces this one. The open id and type of the third-party account arrive as intent extras and
 * are sent on in the bind request. Both requests repeat the same empty and format checks on the
 * number, and each response is parsed with Gson and its message shown as a toast.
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
import com.welrilio.shangfei.shanfeishop.bean.BandPhoneBean;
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

public class BandPhoneActivity extends BasicActivity {


    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.getyzm_btn)
    TextView getyzmBtn;
    @BindView(R.id.yzm_et)
    EditText yzmEt;
    @BindView(R.id.phone_over_btn)
    TextView phoneOverBtn;
    @BindView(R.id.activity_band_phone)
    LinearLayout activityBandPhone;
    /**
     * Filled from the launching intent in initData; null when the extra is absent.
     */
    private String third_open_id;
    private String third_type;
    private CountDownTimerUtils countDownTimer;
    private SharePreferenceUtil preferenceUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_phone);
        setModuleTitle("修改手机号码");
        showTopLeftButton();
        // initData must run before any click can happen, because the two handlers use the timer
        // and preference objects it creates.
        initData();
        initLitener();
    }

    private void initData() {
        // Countdown on the code button: 1000 * 60 = 60000 ms in total, ticking every 1000 ms, so
        // sixty one-second ticks.
        countDownTimer = new CountDownTimerUtils(getyzmBtn, 1000 * 60, 1000);
        // The same "login" preference store that BandWeiXinActivity writes its token to; the bind
        // response token is saved here too.
        preferenceUtil = new SharePreferenceUtil(this, "login");
        Intent intent = getIntent();
        third_open_id = intent.getStringExtra("third_open_id");
        third_type = intent.getStringExtra("third_type");
    }

    private void initLitener() {
        getyzmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getYZM();
            }
        });
        phoneOverBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bianPhone();
            }
        });

    }

    private void bianPhone() {
        String phone = phoneEt.getText().toString();
        String code = yzmEt.getText().toString();
        // Checks run in order and only the first failure is shown. The bind request goes out only
        // when the number is non-empty, passes YZPhone.isMobileNO, and a code was entered.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
        } else if (!YZPhone.isMobileNO(phone)) {
            Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
        } else {
            // Tagged with this activity so OkGo can group it by that tag. The type "mobile_bind"
            // matches the one used in the sendSms request in getYZM.
            OkGo.post("https://mall.example/home/index/bindThirdUser").tag(this)
                    .params("code", code)
                    .params("type", "mobile_bind")
                    .params("mobile", phone)
                    .params("sign", MD5Util.md5Code(this))
                    .params("time_stamp", SystemTime.time())
                    .params("api", "mobileBind")
                    .params("third_open_id", third_open_id)
                    .params("third_type", third_type)
                    .params("device_id", Device.deviceId(this))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                            System.out.println("///sadasd//"+s);
                            Gson gson = new Gson();
                            BandPhoneBean bandPhoneBean = gson.fromJson(s, BandPhoneBean.class);
                            Toast.makeText(BandPhoneActivity.this, bandPhoneBean.getMsg(), Toast.LENGTH_SHORT).show();
                            // Only a true status saves the new token and replaces this screen with
                            // MainActivity. Otherwise the user stays here with the server's
                            // message shown.
                            if (bandPhoneBean.isStatus()) {
                                preferenceUtil.setToken(bandPhoneBean.getData().getToken());
                                Intent intent = new Intent(BandPhoneActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }


                        }
                    });


        }

    }

    /**
     * Uses the same number checks as bianPhone but does not need a code, since this call asks the
     * server to send one.
     */
    public void getYZM() {
        String phone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
        } else if (!YZPhone.isMobileNO(phone)) {
            Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
        } else {
            // The countdown starts before the request is sent and keeps running whether or not the
            // SMS call succeeds.
            countDownTimer.start();
            OkGo.post("https://mall.example/home/index/sendSms").tag(this)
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
                            // Only the message is shown; the response status is not checked here.
                            Toast.makeText(BandPhoneActivity.this, customCoedBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }


    }

}
