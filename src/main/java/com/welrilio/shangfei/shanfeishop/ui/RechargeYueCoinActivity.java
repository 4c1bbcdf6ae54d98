/*
 * Shows a recharge screen where the user taps one of six fixed amounts and is sent straight to a
 * payment app for that amount. The payment channel comes from the launching Intent's "what" extra
 * and is read once in initData, before any tap can happen. Each tap stores the amount in
 * rechargeCount, and rechargeYueCoin then posts a "rechargeReadingCurrency" request with the user
 * token, channel and amount. The server's reply supplies the order fields, which are passed to
 * MyALipayUtils or WXPayUtils to open the payment. Only the value 0 or 1 in "what" leads to a
 * request.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.PayBean;
import com.welrilio.shangfei.shanfeishop.bean.WechatBean;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MyALipayUtils;
import com.welrilio.shangfei.shanfeishop.utils.WXPayUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Acts as the click listener for all six amount views, so one onClick maps a view id to an amount.
 */
public class RechargeYueCoinActivity extends Activity implements View.OnClickListener {
    private ImageView backbtn;
    TextView aplipay_wechat;
    /**
     * Holds WEI_CHAT (0) or ALIPAY (1) from the Intent; when the extra is missing it is -1, and
     * then taps change rechargeCount but send nothing.
     */
    private int payMode;
    private static final int WEI_CHAT = 0;
    private static final int ALIPAY = 1;
    /**
     * Starts at 0 and keeps its last value between taps, because onClick only overwrites it for
     * one of the six known ids.
     */
    private int rechargeCount = 0;
    TextView rechargefive,rechargeten,rechargethirty,rechargefifty,rechargehundered,rechargetwohundered;
    /**
     * This field and the five below are filled only in the Alipay success callback and are read in
     * the same callback right after, so they hold the last order received.
     */
    private String appId;
    private String  alipayRsaPrivateKey;
    private String total_amount;
    private String subject;
    private String out_trade_no;
    private String notifyUrl;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        initData();
    }

    private void initData() {
        // Must be read before updateIcon, which branches on payMode.
        payMode = getIntent().getIntExtra("what", -1);
        aplipay_wechat = (TextView) findViewById(R.id.apli_wechat);
        backbtn = (ImageView) findViewById(R.id.back);
        // Called after aplipay_wechat is looked up, because updateIcon changes that view's text
        // and drawable.
        updateIcon();
        rechargefive = (TextView) findViewById(R.id.recharge_five);
        rechargeten = (TextView) findViewById(R.id.recharge_ten);
        rechargethirty = (TextView) findViewById(R.id.recharge_thirty);
        rechargefifty = (TextView) findViewById(R.id.recharge_fifty);
        rechargehundered = (TextView) findViewById(R.id.recharge_hundered);
        rechargetwohundered = (TextView) findViewById(R.id.recharge_two_hundred);
        rechargefive.setOnClickListener(this);
        rechargeten.setOnClickListener(this);
        rechargethirty.setOnClickListener(this);
        rechargefifty.setOnClickListener(this);
        rechargehundered.setOnClickListener(this);
        rechargetwohundered.setOnClickListener(this);
        // The back button only closes this screen; it does not cancel a request already in flight.
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // For example, tapping recharge_thirty sets rechargeCount to 30 and then sends a request
        // for 30 at once, with no confirm step.
        switch (v.getId()) {
            case R.id.recharge_five:
                rechargeCount = 5;
                break;
            case R.id.recharge_ten:
                rechargeCount = 10;
                break;
            case R.id.recharge_thirty:
                rechargeCount = 30;
                break;
            case R.id.recharge_fifty:
                rechargeCount = 50;
                break;
            case R.id.recharge_hundered:
                rechargeCount =100;
                break;
            case R.id.recharge_two_hundred:
                rechargeCount =200;
                break;
        }

        rechargeYueCoin();
    }

    private void rechargeYueCoin() {
        // The two channel blocks are separate ifs, but payMode holds one value, so at most one
        // request goes out per tap.
        if (payMode == ALIPAY){
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject.put("api","rechargeReadingCurrency");
                jsonObject.put("token",GetTokenUtils.getTokenUtils());
                jsonObject1.put("channel","ali_pay");
                // The amount is sent as the integer from the tapped view, such as 5 or 200; the
                // server returns the total it will charge.
                jsonObject1.put("amount",rechargeCount);
                jsonObject.put("data",jsonObject1);
            } catch (Exception e) {

            }
            // log only the payment data, not the token
            Log.i("tagss","00--"+jsonObject1.toString());
            // tag(this) marks the request with this Activity, so OkGo can cancel it by that tag.
            OkGo.post("https://shop.example/home/index/api")
                    .params("post_data",String.valueOf(jsonObject))
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Log.i("tagss","error"+e.toString());
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();
                            // the response carries signing keys, so its body is not logged
                            Log.i("tagss","----");
                            // Expects a JSON body whose "data" object holds the order; if the body
                            // does not match PayBean, Gson throws here inside the callback.
                            PayBean payBean = gson.fromJson(s, PayBean.class);
                            PayBean.DataBean data = payBean.getData();
                            appId = data.getAppId();
                            alipayRsaPrivateKey = data.getRsaPrivateKey();
                            // total_amount from the reply is turned into a String because the
                            // builder's setMoney takes text.
                            total_amount = String.valueOf(data.getTotal_amount());
                            subject = data.getSubject();
                            out_trade_no = data.getOut_trade_no();
                            notifyUrl = data.getNotify_url();
                            MyALipayUtils.ALiPayBuilder builder = new MyALipayUtils.ALiPayBuilder();
                            // Each setter returns the builder, so the whole order is set in one
                            // chain, and build().toALiPay hands it to MyALipayUtils with this
                            // Activity.
                            builder.setAppid(appId).setRsa2(alipayRsaPrivateKey)
                                    .setMoney(total_amount).setTitle(subject).setOrderTradeId(out_trade_no)
                                    .setNotifyUrl(notifyUrl).build().toALiPay(RechargeYueCoinActivity.this);
                        }
                    });
        }
        // The same request as above except the channel is "wx_pay", and the reply is read as
        // WechatBean.
        if (payMode == WEI_CHAT){
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject.put("api","rechargeReadingCurrency");
                jsonObject.put("token",GetTokenUtils.getTokenUtils());
                jsonObject1.put("channel","wx_pay");
                jsonObject1.put("amount",rechargeCount);
                jsonObject.put("data",jsonObject1);
            } catch (Exception e) {

            }
            OkGo.post("https://shop.example/home/index/api")
                    .params("post_data",String.valueOf(jsonObject))
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // the response carries the API key, so its body is not logged
                            Log.i("tagss","----");
                            Gson gson = new Gson();
                            WechatBean wechatBean = gson.fromJson(s, WechatBean.class);
                            WechatBean.wechatData data = wechatBean.getData();

                            WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
                            // The package value is fixed to "Sign=WXPay"; the appid and api key
                            // from the reply are passed again to toWXPayAndSign alongside the
                            // built request.
                            builder.setAppId(data.getAppid())
                                    .setPackageValue("Sign=WXPay").setPartnerId(data.getPartnerid())
                                    .setPrepayId(data.getPrepayid()).build().toWXPayAndSign(RechargeYueCoinActivity.this,data.getAppid(),data.getApi_key());
                        }
                    });
        }

    }

    /**
     * Only the WeChat mode changes the label; for Alipay the text and icon stay as the layout sets
     * them.
     */
    private void updateIcon() {
        if (payMode == WEI_CHAT){
            aplipay_wechat.setText("  微信充值");
            // Posting defers the work until the view has been laid out, so getHeight returns the
            // real height instead of 0.
            aplipay_wechat.post(new Runnable() {
                @Override
                public void run() {
                    Drawable drawable = getResources().getDrawable(R.drawable.wechat_icon);
                    // Makes the icon a square as tall as the text view; for a height of 48 the
                    // bounds are 0,0,48,48.
                    Rect rect = new Rect(0, 0, aplipay_wechat.getHeight(), aplipay_wechat.getHeight());
                    drawable.setBounds(rect);
                    aplipay_wechat.setCompoundDrawables(drawable, null, null, null);
                }
            });
        }
    }
}
