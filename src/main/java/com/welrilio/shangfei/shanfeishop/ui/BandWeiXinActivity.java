/*
 * Links a WeChat account to the signed-in user. A tap asks the UMeng social SDK for WeChat profile
 * info. On completion, the avatar URL and open id are posted to the server along with the stored
 * token. A successful reply replaces the stored token; if its data code is 1, the user goes to
 * BandPhoneActivity with the open id and type "wechat", and otherwise this screen closes.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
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

public class BandWeiXinActivity extends BasicActivity {


    private String TAG = this.getClass().getSimpleName();
    private SharePreferenceUtil preferenceUtil;


    @BindView(R.id.band_weixin_tv)
    TextView bandWeixinTv;
    @BindView(R.id.activity_band_wei_xin)
    LinearLayout activityBandWeiXin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_wei_xin);
        setModuleTitle("绑定微信");
        showTopLeftButton();
        // Must exist before any save request, which reads the current token from this store and
        // writes the new one back.
        preferenceUtil = new SharePreferenceUtil(this, "login");

        initListener();
    }

    private void initListener() {
        bandWeixinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weiXinLogin();
            }
        });
    }

    public void weiXinLogin() {
        authorization(SHARE_MEDIA.WEIXIN);
    }

    private void authorization(SHARE_MEDIA share_media) {
        // The result arrives through this listener. Only onComplete moves the flow on; errors and
        // cancellation are just logged.
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d(TAG, "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.d(TAG, "onComplete 授权完成");
                // Each value is null if the platform did not return that key; only iconurl and
                // openid are passed on.
                String uid = map.get("uid");
                String openid = map.get("openid");
                String unionid = map.get("unionid");
                String expires_in = map.get("expires_in");
                String name = map.get("name");
                String gender = map.get("gender");
                String iconurl = map.get("iconurl");
                System.out.println("uid:" + uid + "  openid:" + openid + "   unionid: "
                        + unionid + "   expires_in:" + expires_in + "   name:" + name + "   gender:" + gender + "   iconurl:" + iconurl);

                // "wechat" is the third_type the server receives, and the same string is later
                // forwarded to BandPhoneActivity.
                ThirdLogin(iconurl, openid, "wechat");

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.d(TAG, "onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d(TAG, "onCancel 授权取消");
            }
        });


    }

    /**
     * Sends the existing token together with the third-party identity, and the reply decides
     * whether a phone-binding step follows.
     */
    private void ThirdLogin(String head_img, String third_open_id, String third_type) {
        OkGo.post("https://mall.example/home/index/saveThirdUser").tag(this)
                .params("sign", MD5Util.md5Code(this))
                .params("head_img", head_img)
                .params("third_type", third_type)
                .params("time_stamp", SystemTime.time())
                .params("token", preferenceUtil.getToken())
                .params("device_id", Device.deviceId(this))
                .params("third_open_id", third_open_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        System.out.println("////asedasd//"+s);
                        Gson gson = new Gson();
                        ThirdBean thirdBean = gson.fromJson(s, ThirdBean.class);
                        Toast.makeText(BandWeiXinActivity.this, thirdBean.getMsg(), Toast.LENGTH_SHORT).show();
                        if (thirdBean.isStatus()){
                            // The new token is saved before the branch, so it is kept whichever
                            // way the flow goes.
                            preferenceUtil.setToken(thirdBean.getData().getToken());
                            //1：需要绑定手机号
                            if (thirdBean.getData().getCode()==1){
                                // This activity is not finished here, so it stays on the back
                                // stack beneath the phone-binding screen.
                                Intent intent = new Intent(BandWeiXinActivity.this, BandPhoneActivity.class);
                                intent.putExtra("third_open_id",third_open_id);
                                intent.putExtra("third_type",third_type);
                                startActivity(intent);
                            }else{
                                finish();
                            }
                        }

                    }
                });
    }

}
