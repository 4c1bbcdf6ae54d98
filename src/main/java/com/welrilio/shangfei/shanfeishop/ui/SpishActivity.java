/*
 * Entry screen that offers login through the WEIXIN platform via UMShareAPI. Tapping the login
 * text starts platform authorization, and on completion the open id and avatar url are posted to
 * the server. The server replies with a token, which is saved in the "login" preferences. The
 * reply's code then picks the next screen: phone binding when it is 1, otherwise the main screen,
 * which also closes this one. Authorization errors and cancels are only logged, so the user stays
 * here.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.ThirdBean;
import com.welrilio.shangfei.shanfeishop.utils.Device;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SpishActivity extends AppCompatActivity {
    TextView login;
    private SharePreferenceUtil preferenceUtil;

    /**
     * Computed per instance from the runtime class, so the log tag follows the actual class name.
     */
    private  String TAG = getClass().getSimpleName();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view is set only after the fullscreen flag and the no-title request, because
        // requestWindowFeature has to come before setContentView.
        setContentView(R.layout.activity_spish);

        // Looked up directly and cast; the cast throws at runtime if wechatLogin is not a
        // TextView.
        login = (TextView) findViewById(R.id.wechatLogin);
        preferenceUtil = new SharePreferenceUtil(this, "login");

        // Each tap starts a fresh authorization request, with no guard against a repeat while one
        // is pending.
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authorization(SHARE_MEDIA.WEIXIN);
            }
        });
    }


    private void authorization(SHARE_MEDIA share_media) {
        //获取信息
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d(TAG, "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                Log.d(TAG, "onComplete 授权完成");

                //获取相关授权信息
                String uid = map.get("uid");
                // Only openid and iconurl are used beyond logging. uid, unionid, expires_in, name
                // and gender are only printed, and a missing key yields null, which is passed on
                // unchanged.
                String openid = map.get("openid");
                String unionid = map.get("unionid");
                String expires_in = map.get("expires_in");
                String name = map.get("name");
                String gender = map.get("gender");
                String iconurl = map.get("iconurl");


                System.out.println("uid:" + uid + "  openid:"
                        + openid + "   unionid: " + unionid
                        + "   expires_in:" + expires_in
                        + "   name:" + name + "   gender:" + gender + "   iconurl:" + iconurl);
                // The type sent is always "wechat", whatever share_media the callback received.
                ThirdLogin(iconurl, openid, "wechat");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                // Failure and cancel leave the screen as it is, with nothing shown to the user.
                Log.d(TAG, "onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                Log.d(TAG, "onCancel 授权取消");
            }
        });
    }


    /**
     * third_open_id and third_type are final because the reply callback forwards them to the
     * phone-binding screen.
     */
    private void ThirdLogin(String head_img, final String third_open_id, final String third_type) {
        // Each value goes as its own form field. The sign, time stamp and device id come from the
        // same utility classes the other requests use.
        OkGo.post("https://api.example/home/index/saveThirdUser")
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
                        System.out.println("////asedasd//" + s);
                        Gson gson = new Gson();
                        ThirdBean thirdBean = gson.fromJson(s, ThirdBean.class);
                        Toast.makeText(SpishActivity.this, thirdBean.getMsg(), Toast.LENGTH_SHORT).show();
                        if (thirdBean.isStatus()) {
                            // The token is saved before branching, so both the phone-binding and
                            // the main-screen paths start with it stored.
                            preferenceUtil.setToken(thirdBean.getData().getToken());
                            // Code 1 opens BandPhoneActivity with the open id and type and leaves
                            // this activity on the stack. Any other code opens MainActivity and
                            // finishes this one. A false status only shows the message.
                            if (thirdBean.getData().getCode() == 1) {
                                Intent intent = new Intent(SpishActivity.this, BandPhoneActivity.class);
                                intent.putExtra("third_open_id", third_open_id);
                                intent.putExtra("third_type", third_type);
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(SpishActivity.this, MainActivity.class));
                                finish();
                            }
                        }

                    }
                });
    }
}
