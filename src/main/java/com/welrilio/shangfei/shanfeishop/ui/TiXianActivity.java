/*
 * Withdrawal screen that shows the balance passed in the "count" extra and lets the user choose
 * WeChat (stadus 1) or Alipay (stadus 2) before posting a walletWithDraw request. On opening and
 * again on every restart, a checkThird query refreshes wx_pay. While wx_pay is 0, submitting by
 * WeChat opens BandWeiXinActivity instead of withdrawing. Both requests share the progress dialog,
 * the stored token and the same signed envelope. A successful withdrawal returns RESULT_OK with
 * "yes" set to "1" and finishes.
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
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.CustomCoedBean;
import com.welrilio.shangfei.shanfeishop.bean.TiXianBean;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TiXianActivity extends BasicActivity {
    @BindView(R.id.weixin_tv)
    TextView weixinTv;
    @BindView(R.id.ali_pay_tv)
    TextView aliPayTv;
    @BindView(R.id.jine_et)
    EditText jineEt;
    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.tixian_tv)
    TextView tixianTv;
    @BindView(R.id.activity_ti_xian)
    LinearLayout activityTiXian;
    @BindView(R.id.weixin_ll)
    LinearLayout weixinLl;
    @BindView(R.id.ali_pay_ll)
    LinearLayout aliPayLl;
    @BindView(R.id.ali_pay_et)
    EditText aliPayEt;
    @BindView(R.id.repeate_ali_pay_et)
    EditText repeateAliPayEt;
    @BindView(R.id.ali_pay_stadus)
    LinearLayout aliPayStadus;
    /**
     * Selected channel: 1 means WeChat, 2 means Alipay. The two row listeners set it and the
     * submit listener reads it. It starts at 1.
     */
    private int stadus = 1;
    /**
     * Balance text from the intent. It is only shown in the label and hint and is never compared
     * with the entered amount.
     */
    private String count;
    private CustomProgressDialog progressDialog;
    private SharePreferenceUtil preferenceUtil;
    private String token;
    /**
     * Filled from a successful checkThird reply. It stays 0 until then, and 0 sends WeChat submits
     * to the binding screen.
     */
    private int wx_pay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        ButterKnife.bind(this);
        setModuleTitle("提现");
        showTopLeftButton();
        progressDialog = CustomProgressDialog.createDialog(this);
        preferenceUtil = new SharePreferenceUtil(this, "login");
        // Read once from the "login" preferences and reused by both requests for the life of the
        // activity.
        token = preferenceUtil.getToken();
        IntentData();
        initLitener();
    }

    private void IntentData() {
        count = getIntent().getStringExtra("count");
        allMoney.setText("当前余额¥" + count + "元");
        jineEt.setHint("当前最多可提金额¥" + count + "元");
        initData("");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from BandWeiXinActivity: WeChat may be bound now
        initData("");
    }

    /**
     * Envelope shape shared with postData: token, an MD5Util sign, a time stamp, the api name and
     * a nested data object, here holding only the type (always "" from the shown callers).
     */
    private void initData(String type) {
        progressDialog.show();
        JSONObject json = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            json.put("token", token);
            json.put("sign", MD5Util.md5Code(this));
            json.put("time_stamp", SystemTime.time());
            json.put("api", "checkThird");
            json.put("data", object);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("///sadasd//" + s);
                        Gson gson = new Gson();
                        TiXianBean tiXianBean = gson.fromJson(s, TiXianBean.class);
                        boolean status = tiXianBean.isStatus();
                        // wx_pay changes only when status is true. A false status or an error
                        // keeps its previous value.
                        if (status) {
                            TiXianBean.DataBean data = tiXianBean.getData();
                            wx_pay = data.getWx_pay();
                        }
                        // The dialog is dismissed in both onSuccess and onError, so it closes
                        // whatever the outcome.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                    }
                });

    }

    private void initLitener() {
        weixinLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkmark drawable moves to the end of the chosen row and is cleared from
                // the other row.
                weixinTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        R.drawable.u200, 0);
                aliPayTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        0, 0);
                stadus = 1;
                // Hides the Alipay account inputs, which only the Alipay branch of the submit
                // listener reads.
                aliPayStadus.setVisibility(View.GONE);
            }
        });
        aliPayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weixinTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        0, 0);
                aliPayTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        R.drawable.u200, 0);
                stadus = 2;
                aliPayStadus.setVisibility(View.VISIBLE);
            }
        });

        tixianTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String jine = jineEt.getText().toString();
                // Only emptiness is checked. The amount text is sent as typed, with no parsing and
                // no comparison with the balance.
                if (TextUtils.isEmpty(jine)) {
                    Toast.makeText(TiXianActivity.this, "请输入提现金额！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (stadus == 1) {
                    // After binding, returning to this screen triggers onRestart, which reruns
                    // initData. A later tap can then withdraw once wx_pay is non-zero.
                    if (wx_pay == 0) {
                        startActivity(new Intent(TiXianActivity.this, BandWeiXinActivity.class));
                    } else {
                        // For WeChat, "wx_pay" is passed both as the channel and as the account
                        // argument.
                        postData(jine, "wx_pay", "wx_pay");
                    }

                } else {
                    String ali_play_count = aliPayEt.getText().toString();
                    String repeateali_play_count = repeateAliPayEt.getText().toString();
                    if (TextUtils.isEmpty(ali_play_count)) {
                        Toast.makeText(TiXianActivity.this, "请输入支付宝账号！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(repeateali_play_count)) {
                        Toast.makeText(TiXianActivity.this, "请再次输入支付宝账号！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Both entries must match exactly under String.equals. For example, a trailing
                    // space in only one entry is rejected.
                    if (!repeateali_play_count.equals(ali_play_count)) {
                        Toast.makeText(TiXianActivity.this, "两次输入的支付宝账号不一致！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    postData(jine, "ali_pay", ali_play_count);
                }
            }
        });
    }

    /**
     * Sends the same envelope as initData with the api walletWithDraw and a data object of
     * channel, money and toUserAccount.
     */
    private void postData(String moeny, String channel, String toUserAccount) {
        progressDialog.show();
        JSONObject json = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            object.put("channel", channel);
            object.put("money", moeny);
            object.put("toUserAccount", toUserAccount);
            json.put("token", token);
            json.put("sign", MD5Util.md5Code(this));
            json.put("time_stamp", SystemTime.time());
            json.put("api", "walletWithDraw");
            json.put("data", object);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("///sadasd//" + s);
                        Gson gson = new Gson();
                        CustomCoedBean customCoedBean = gson.fromJson(s, CustomCoedBean.class);
                        // The server message is shown whatever the status. Only a true status sets
                        // the result and closes the screen.
                        Toast.makeText(TiXianActivity.this, customCoedBean.getMsg(), Toast.LENGTH_SHORT).show();
                        if (customCoedBean.isStatus()) {
                            Intent intent = new Intent(TiXianActivity.this, MyCountActivity.class);
                            intent.putExtra("yes", "1");
                            // The caller reads the "yes" extra and RESULT_OK from its result
                            // callback. The class named in the intent does not affect how the
                            // result is delivered.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                    }
                });

    }
}
