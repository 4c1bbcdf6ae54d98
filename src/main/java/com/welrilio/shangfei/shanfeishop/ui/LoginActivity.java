/*
 * Signs the user in either with phone and password or through QQ or WeChat authorization, and
 * stores the returned token in the "login" preferences. The password path runs through login,
 * which validates the input, posts form fields, and on status true saves the token, opens
 * MainActivity and finishes. The third-party path runs through authorization, which asks the Umeng
 * share API for platform info. Its onComplete passes the icon URL and openid to ThirdLogin, which
 * posts them. A reply code of 1 then sends the user to BandPhoneActivity with the open id and
 * type, and any other code goes to MainActivity.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.LoginBean;
import com.welrilio.shangfei.shanfeishop.bean.ThirdBean;
import com.welrilio.shangfei.shanfeishop.utils.Device;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.utils.YZPhone;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BasicActivity {


    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.forget_btn)
    TextView forgetBtn;
    @BindView(R.id.register_btn)
    TextView registerBtn;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.qq_login)
    LinearLayout qqLogin;
    @BindView(R.id.wei_login)
    LinearLayout weiLogin;
    @BindView(R.id.activity_login)
    LinearLayout activityLogin;
    /**
     * Uses the same "login" preference name that MainActivity and GetStudyActivity read the token
     * from.
     */
    private SharePreferenceUtil preferenceUtil;
    private String TAG = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setModuleTitle("登陆");
        showTopLeftButton();
        initData();
        initListener();
    }

    public void qqLogin() {
        authorization(SHARE_MEDIA.QQ);
    }

    /**
     * share_media decides both which platform is asked for authorization and, in onComplete, which
     * third_type string is sent.
     */
    private void authorization(final SHARE_MEDIA share_media) {
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d(TAG, "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int status, Map<String, String> map) {
                Log.d(TAG, "onComplete 授权完成");

                // Only openid and iconurl go on to the server; the other values are printed and
                // dropped.
                String uid = map.get("uid");
                String openid = map.get("openid");
                String unionid = map.get("unionid");
                String expires_in = map.get("expires_in");
                String name = map.get("name");
                String gender = map.get("gender");
                String iconurl = map.get("iconurl");

                System.out.println("uid:"+uid+"  openid:"+openid+"   unionid: "+unionid+"   expires_in:"+expires_in+"   name:"+name+"   gender:"+gender+"   iconurl:"+iconurl);
                // Anything other than QQ is labelled "wechat"; the shown callers pass only QQ or
                // WEIXIN.
                ThirdLogin(iconurl,openid,share_media == SHARE_MEDIA.QQ ? "qq" : "wechat");

            }

            // Authorization failure and cancellation are only logged, so the user sees no message.
            @Override
            public void onError(SHARE_MEDIA share_media, int status, Throwable throwable) {
                Log.d(TAG, "onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int status) {
                Log.d(TAG, "onCancel 授权取消");
            }
        });
    }

    public void weiXinLogin() {
        authorization(SHARE_MEDIA.WEIXIN);
    }


    private void initData() {
        preferenceUtil = new SharePreferenceUtil(this, "login");
    }

    private void initListener() {

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });

        forgetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        qqLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qqLogin();
            }
        });
        weiLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("/////asdasdasd");
                weiXinLogin();
            }
        });
    }

    private void login() {
        String phone = phoneEt.getText().toString();
        String password = passwordEt.getText().toString();
        // The phone is checked first, so when both inputs are bad only the phone message appears.
        if (!YZPhone.isMobileNO(phone)) {
            Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6) {
            Toast.makeText(this, "请输入6-12位的密码！", Toast.LENGTH_SHORT).show();
        } else {
            // Unlike the api endpoint, login takes separate form parameters: a sign from MD5Util,
            // the account, a timestamp, the device id and the password.
            OkGo.post("https://backend.example/home/index/login")
                    .tag(this)
                    .params("sign", MD5Util.md5Code(this))
                    .params("account", phone)
                    .params("time_stamp", SystemTime.time())
                    .params("device_id", Device.deviceId(this))
                    .params("password", password)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            System.out.println("////asedasd//"+s);
                            Gson gson = new Gson();
                            LoginBean loginBean = gson.fromJson(s, LoginBean.class);
                            // The server message is shown whether or not status is true.
                            Toast.makeText(LoginActivity.this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                            if (loginBean.isStatus()) {
                                // The token is saved before MainActivity starts, so its initData
                                // finds a non-empty token and shows the tabs instead of returning
                                // here.
                                preferenceUtil.setToken(loginBean.getData().getToken());
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                // Finishing removes this screen, so back from MainActivity does
                                // not return to it.
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * third_open_id and third_type are final because the callback reads them; head_img is used
     * only while building the request.
     */
    private void ThirdLogin( String head_img, final String third_open_id, final String third_type) {

        OkGo.post("https://backend.example/home/index/saveThirdUser")
                .tag(this)
                .params("sign", MD5Util.md5Code(this))
                .params("head_img", head_img)
                .params("third_type", third_type)
                .params("time_stamp", SystemTime.time())
                .params("device_id", Device.deviceId(this))
                .params("third_open_id",third_open_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("////asedasd//"+s);
                        Gson gson = new Gson();
                        ThirdBean thirdBean = gson.fromJson(s, ThirdBean.class);
                        Toast.makeText(LoginActivity.this, thirdBean.getMsg(), Toast.LENGTH_SHORT).show();
                        if (thirdBean.isStatus()) {
                            // The token is stored even when phone binding is still required.
                            preferenceUtil.setToken(thirdBean.getData().getToken());
                            // Code 1 leads to phone binding and keeps this activity open, so back
                            // returns here; any other code goes to MainActivity and closes it.
                            if (thirdBean.getData().getCode()==1) {


                                Intent intent = new Intent(LoginActivity.this, BandPhoneActivity.class);
                                intent.putExtra("third_open_id",third_open_id);
                                intent.putExtra("third_type",third_type);
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * After the base handling, MainActivity is started; MainActivity checks the stored token again
     * on creation and opens LoginActivity when the token is empty.
     */
    @Override
    protected void onClickedTopLeftButtton(View view) {
        super.onClickedTopLeftButtton(view);
        startActivity(new Intent(this, MainActivity.class));

    }
}
