/*
 * Shows the user's reading-coin balance and offers two buttons that open the coin top-up screen.
 * onCreate inflates the layout, then initData looks up the three text views. After that the
 * balance query is started, and last the click handlers are attached. initData must run first
 * because the query reply and both handlers use the view fields it fills. The query posts a JSON
 * envelope to the shop API. When the reply's status is "true", the balance goes into
 * query_Currency; any other status is shown as a long toast.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.QueryCurrencyBean;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;
import com.welrilio.shangfei.shanfeishop.utils.UnicodeParseUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 书城充值
 */
public class BookRechrageActivity extends BasicActivity {
    String token;
    private SharePreferenceUtil preferenceUtil;
    private Handler mHandler;
    private TextView alipay_chage;
    private TextView wechat_chage;
    /**
     * Receives the balance string from a successful queryCurrency reply.
     */
    TextView query_Currency;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_rechrage);
        initView();
        initData();
        // Runs after initData so that query_Currency is already looked up when the reply arrives.
        // The reply comes back later through the callback, so the listeners below are attached
        // before the balance shows.
        queryCurrency();
        setOnclickListeneer();
    }

    private void initView() {
        showTopLeftButton("我的账户", R.drawable.back_blue, R.color.black);
        setTitleBarBackgroundColor(R.color.white);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.e("--", "handleMessage: ");

            }
        };

    }

    private void initData() {
        preferenceUtil = new SharePreferenceUtil(this, "login");
        token = preferenceUtil.getToken();
        alipay_chage = (TextView)findViewById(R.id.aplipay_chage);
        wechat_chage = (TextView)findViewById(R.id.wechat_chage);
        query_Currency = (TextView)findViewById(R.id.query_Currency);
        preferenceUtil = new SharePreferenceUtil(this, "login");
    }

    private void setOnclickListeneer() {
        alipay_chage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "what" extra tells RechargeYueCoinActivity which button was pressed: 1 for
                // alipay_chage here, 0 for wechat_chage below. Apart from this value, the two
                // handlers are the same.
                Intent intent = new Intent(BookRechrageActivity.this,RechargeYueCoinActivity.class);
                intent.putExtra("what",1);
                BookRechrageActivity.this.startActivity(intent);
            }
        });
        wechat_chage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(BookRechrageActivity.this,RechargeYueCoinActivity.class);
                intent.putExtra("what",0);
                BookRechrageActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * 调用查询阅币接口
     */

    private void queryCurrency() {
        // The outer object names the call in "api", takes its token from GetTokenUtils rather than
        // the preference field, and nests jsonObject1 under "data". The whole envelope is sent as
        // the single form field post_data.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        // A JSONException from put is caught and ignored, so the request below is sent with
        // whatever the envelope holds by then.
        try {
            jsonObject.put("api", "queryCurrency");
            jsonObject.put("token", GetTokenUtils.getTokenUtils());
            jsonObject1.put("","");
            jsonObject.put("data", jsonObject1);
        } catch (Exception e) {

        }

        // tag(this) labels the request with this activity, so OkGo can cancel it by that tag.
        OkGo.post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(jsonObject))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        QueryCurrencyBean queryCurrencyBean= gson.fromJson(s,QueryCurrencyBean.class);
                        // Status is compared as the string "true", so "false" or any other value
                        // goes to the toast branch. A null status or a reply that Gson turns into
                        // null throws here.
                        if (queryCurrencyBean.getStatus().equals("true") ){
                            QueryCurrencyBean.CurrencyData  currencyData = queryCurrencyBean.getData();
                            // The balance string is shown exactly as the server sent it, with no
                            // formatting.
                            query_Currency.setText(currencyData.getBalance());
                        }else {
                            // msg is passed through UnicodeParseUtils.unicodeToString before it is
                            // displayed.
                            Toast.makeText(BookRechrageActivity.this,
                                    UnicodeParseUtils.unicodeToString(queryCurrencyBean.getMsg()),
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failure only logs the exception and the request envelope, so
                        // query_Currency keeps the text the layout gave it.
                        super.onError(call, response, e);
                        Log.i("tagss", "error------>" + e.toString());
                        Log.i("tagss", "error--" + jsonObject.toString());

                    }
                });
    }
}
