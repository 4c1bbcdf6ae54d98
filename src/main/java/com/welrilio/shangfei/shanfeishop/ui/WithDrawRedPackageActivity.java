/*
 * Shows the red-packet balance and withdraws it. On create it calls the api with "wallet" and puts
 * the returned amount in the text view, and the button posts "redbagWithDraw". Both requests use
 * the envelope built by post and differ only in the api name. After a successful withdrawal the
 * amount is fetched again, so the screen shows what remains.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.CustomCoedBean;
import com.welrilio.shangfei.shanfeishop.bean.RedPackagBean;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包提现: shows the red-packet amount and moves it to the balance.
 */
public class WithDrawRedPackageActivity extends BasicActivity {

    @BindView(R.id.withdraw_red_amount)
    TextView withdrawRedAmount;
    @BindView(R.id.withdraw_red_btn)
    TextView withdrawRedBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_red_package);
        setModuleTitle("红包提现");
        showTopLeftButton();
        // Loads the amount at once, before any tap, so the balance is visible when the screen
        // opens.
        getAmount();
        withdrawRedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withDraw();
            }
        });
    }

    /**
     * Builds the envelope for the given api name: token, sign, a fresh time stamp and an empty
     * data object, since neither call takes parameters. It is built anew for each request, so
     * time_stamp is always current.
     */
    private JSONObject post(String api) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", GetTokenUtils.getTokenUtils());
            json.put("sign", MD5Util.md5Code(this));
            json.put("time_stamp", SystemTime.time());
            json.put("api", api);
            json.put("data", new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private void getAmount() {
        OkGo.post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(post("wallet")))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        RedPackagBean redPackagBean = new Gson().fromJson(s, RedPackagBean.class);
                        // Status is compared here as the string "true", while CustomCoedBean uses
                        // the boolean isStatus. On any other value the amount text is left as it
                        // was.
                        if ("true".equals(redPackagBean.getStatus())) {
                            withdrawRedAmount.setText(redPackagBean.getData().getAmount());
                        }
                    }
                });
    }

    private void withDraw() {
        OkGo.post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(post("redbagWithDraw")))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CustomCoedBean customCoedBean = new Gson().fromJson(s, CustomCoedBean.class);
                        Toast.makeText(WithDrawRedPackageActivity.this, customCoedBean.getMsg(), Toast.LENGTH_SHORT).show();
                        // The wallet is read again only on success; the message toast shows either
                        // way.
                        if (customCoedBean.isStatus()) {
                            getAmount();
                        }
                    }
                });
    }
}
