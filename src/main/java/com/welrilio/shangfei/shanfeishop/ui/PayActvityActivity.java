/*
 * Shows a full-screen payment chooser for the join number passed in the Intent and starts payment
 * through the wallet, ali_pay or wx_pay channel. onCreate reads the stored token and the Intent
 * extras. onClick then routes each button: the wallet button posts a WalletPayment request and
 * shows a toast with the result, while the two channel buttons call getSine. getSine posts either
 * joinDaka or walletRecharge, depending on daka_type. Its callback parses the order data and hands
 * it to that channel's builder. For ali_pay it first stores the order fields on the activity, and
 * pay() then reads them back, so those fields are state shared by the two methods.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.PayBean;
import com.welrilio.shangfei.shanfeishop.bean.WalletPaymentBean;
import com.welrilio.shangfei.shanfeishop.bean.WeixinBean;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.MyALipayUtils;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.utils.UnicodeParseUtils;
import com.welrilio.shangfei.shanfeishop.utils.WXPayUtils;
import com.welrilio.shangfei.shanfeishop.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself so one onClick serves all four buttons; setListener must run
 * after ButterKnife.bind, because the bound views are null before it.
 */
public class PayActvityActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.wex_pay)
    TextView wexPay;
    @BindView(R.id.ali_pay)
    TextView aliPay;
    @BindView(R.id.cancle_btn)
    TextView cancleBtn;
    @BindView(R.id.money_package)
    TextView moneyPackage;
    private SharePreferenceUtil preferenceUtil;
    /**
     * Order fields filled from a successful ali_pay response in getSine and read by pay(); they
     * stay null until such a response arrives.
     */
    private String token, join_num, alipayRsaPrivateKey, total_amount, subject, out_trade_no, appId,notifyUrl;
    private CustomProgressDialog progressDialog;
    /**
     * Defaults to 0 when the Intent has no daka_type. A value of 0 hides the wallet button and
     * makes getSine send walletRecharge; any other value shows the wallet button and makes getSine
     * send joinDaka.
     */
    private int daka_type;
    /**
     * Set from the ali_pay response in getSine; pay() does nothing unless it is true.
     */
    private boolean status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_dailog);
        ButterKnife.bind(this);
        // Widens the window to MATCH_PARENT in both directions so the layout fills the screen
        // rather than the window's default size.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        // The token read from the "login" preferences here is the one getSine sends; the wallet
        // request below takes its token from GetTokenUtils instead.
        preferenceUtil = new SharePreferenceUtil(this, "login");
        progressDialog = CustomProgressDialog.createDialog(this);
        token = preferenceUtil.getToken();
        initData();
        setListener();
    }

    private void initData() {
        Intent intent = getIntent();
        join_num = intent.getStringExtra("join_number");
        daka_type = intent.getIntExtra("daka_type", 0);
        // With daka_type 0 the wallet option is hidden, so only the two channels and cancel
        // remain.
        if (daka_type==0){
            moneyPackage.setVisibility(View.GONE);
        }else {
            moneyPackage.setVisibility(View.VISIBLE);
        }
    }

    private void setListener() {
        cancleBtn.setOnClickListener(this);
        wexPay.setOnClickListener(this);
        aliPay.setOnClickListener(this);
        moneyPackage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.money_package:
                // Unlike getSine, this envelope carries no sign or time_stamp, and pay_type is
                // fixed to wallet_pay.
                JSONObject postData = new JSONObject();
                JSONObject data = new JSONObject();
                try {
                    postData.put("token", GetTokenUtils.getTokenUtils());
                    postData.put("api", "WalletPayment");
                    data.put("join_num", join_num);
                    data.put("daka_type", daka_type);
                    data.put("pay_type","wallet_pay");
                    postData.put("data", data);
                } catch (Exception e) {
                }

                // The whole JSON envelope travels as the single form parameter post_data;
                // tag(this) ties the request to this activity for OkGo's tag-based cancel.
                OkGo.<String>post("https://mall.example/home/index/api")
                        .tag(this)
                        .params("post_data", String.valueOf(postData))
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                            }

                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                Log.i("daka--", s + "......>>>");
                                Gson gson = new Gson();
                                WalletPaymentBean walletPaymentBean = gson.fromJson(s, WalletPaymentBean.class);
                                // Status is compared as the string "true". Any other value shows
                                // the failure toast, with the server message decoded from its
                                // unicode escapes.
                                if (walletPaymentBean.getStatus().equals("true")){
                                    Toast.makeText(PayActvityActivity.this,"钱包打卡成功",Toast.LENGTH_LONG).show();
                                }else{
                                    Toast.makeText(PayActvityActivity.this,"钱包打卡失败:"+
                                            UnicodeParseUtils.unicodeToString(walletPaymentBean.getMsg()),Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                break;
            case R.id.ali_pay:
                // getSine only enqueues the request, so the broadcast and finish() below run at
                // once; the payment itself starts from that request's callback.
                getSine("ali_pay");
                // The broadcast goes through LocalBroadcastManager, so only receivers registered
                // with it inside this app see the action.
                Intent intent = new Intent("android.intent.action.MEDICAL_BROADCAST");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
                break;
            case R.id.wex_pay:
                getSine("wx_pay");
                Intent intent1 = new Intent("android.intent.action.MEDICAL_BROADCAST");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                finish();
                break;
            case R.id.cancle_btn:
                finish();
                break;
        }
    }

    /**
     * Builds the ali_pay order from the fields getSine stored and hands it to MyALipayUtils with
     * this activity as context; the status check keeps it from running on fields from a response
     * that reported failure.
     */
    private void pay() {
        if (status) {
            System.out.println("///saasdasdasd//" + appId + "/:" + total_amount + "/:" + subject + "/:" + out_trade_no + "/:" + notifyUrl);
            MyALipayUtils.ALiPayBuilder aLiPayBuilder = new MyALipayUtils.ALiPayBuilder();
            aLiPayBuilder.setAppid(appId)
                    .setRsa2(alipayRsaPrivateKey)
                    .setMoney(total_amount)
                    .setTitle(subject)
                    .setOrderTradeId(out_trade_no)
                    .setNotifyUrl(notifyUrl).build().
                    toALiPay(PayActvityActivity.this);
        }
    }

    /**
     * Posts a signed request and, on success, starts the channel named by types. Example: with
     * daka_type 0, join_num "50" and types "ali_pay", it sends api walletRecharge with data
     * {money:"50", channel:"ali_pay"}. With daka_type 2 and the same inputs, it sends api joinDaka
     * with data {join_num:"50", daka_type:2, pay_type:"ali_pay"}.
     */
    private void getSine(final String types) {
        String url = "https://mall.example/home/index/api";
        JSONObject data = new JSONObject();
        JSONObject postData = new JSONObject();
        try {
            postData.put("token", token);
            // This envelope carries sign and time_stamp next to the token, which the wallet
            // request in onClick does not.
            postData.put("sign", MD5Util.md5Code(this));
            postData.put("time_stamp", SystemTime.time());
            if (daka_type != 0) {
                postData.put("api", "joinDaka");
                data.put("join_num", join_num);
                data.put("daka_type", daka_type);
                data.put("pay_type", types);
            } else {
                postData.put("api", "walletRecharge");
                data.put("money", join_num);
                data.put("channel", types);
            }
            postData.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("///sa//" + postData.toString());
        OkGo.<String>post(url)
                .tag(this)
                .params("post_data", String.valueOf(postData))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The response carries payment keys, so only the channel is logged
                        System.out.println("///saasdasdasd//" + types);
                        Gson gson = new Gson();
                        // types picks the bean the response is parsed into; a types value other
                        // than these two parses nothing and starts no payment.
                        if ("ali_pay".equals(types)) {
                            PayBean bean1 = gson.fromJson(s, PayBean.class);
                            // Kept in the field rather than a local because pay() checks it.
                            status = bean1.isStatus();
                            if (status) {
                                PayBean.DataBean data1 = bean1.getData();
                                appId = data1.getAppId();
                                alipayRsaPrivateKey = data1.getRsaPrivateKey();
                                total_amount = String.valueOf(data1.getTotal_amount());
                                subject = data1.getSubject();
                                out_trade_no = data1.getOut_trade_no();
                                notifyUrl = data1.getNotify_url();
                                pay();
                            }
                        } else if ("wx_pay".equals(types)) {
                            WeixinBean weixinBean = gson.fromJson(s, WeixinBean.class);
                            // This local status shadows the field, so a wx_pay response leaves the
                            // field status as it was.
                            boolean status = weixinBean.isStatus();
                            if (status) {
                                WeixinBean.DataBean data1 = weixinBean.getData();
                                WXPayUtils.WXPayBuilder wxPayBuilder = new WXPayUtils.WXPayBuilder();
                                wxPayBuilder.setAppId(data1.getAppid())
                                        .setPartnerId(data1.getPartnerId())
                                        .setPrepayId(data1.getPrepayId())
                                        .setPackageValue("Sign=WXPay").build()
                                        .toWXPayAndSign(PayActvityActivity.this, data1.getAppid(), data1.getApi_key());

                            }
                        }
                    }
                });
    }
}
