/*
 * Shows the user's total earnings and opens AllGetActivity for four earnings categories. onCreate
 * sets up the title bar and wires the four category views, then calls initData. initData posts a
 * myIncome request for the "my_daka_earning" type, wrapped in an envelope with the token, sign and
 * time stamp. When the answer's status is true, the returned total is written into the earnings
 * text. A false status or a failed request leaves that text unchanged and shows nothing. Each
 * category view starts AllGetActivity with an int "type" extra from 1 to 4.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.MyGetBean;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGetActivity extends BasicActivity {

    @BindView(R.id.shouyi_money)
    TextView shouyiMoney;
    @BindView(R.id.my_daka_get)
    TextView myDakaGet;
    @BindView(R.id.company_daka_get)
    TextView companyDakaGet;
    @BindView(R.id.my_welcome_get)
    TextView myWelcomeGet;
    @BindView(R.id.company_welcome_get)
    TextView companyWelcomeGet;
    @BindView(R.id.activity_my_get)
    LinearLayout activityMyGet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_get);
        setModuleTitle("我的收益");
        showTopLeftButton();
        // Listeners are attached before the request, so the category views respond while the total
        // is still loading.
        initLitener();
        initData();
    }

    //总收益：myIncome 的 total
    private void initData() {
        // The inner object carries the query, and the outer one adds the authentication fields and
        // the api name around it.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject_two = new JSONObject();
        try {
            jsonObject.put("type", "my_daka_earning");
            jsonObject.put("pageSize", 1);
            jsonObject.put("pageNumber", "10");
            jsonObject_two.put("token", GetTokenUtils.getTokenUtils());
            jsonObject_two.put("sign", MD5Util.md5Code(this));
            jsonObject_two.put("time_stamp", SystemTime.time());
            jsonObject_two.put("api", "myIncome");
            jsonObject_two.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as a single form field named post_data that holds the JSON text.
        OkGo.<String>post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(jsonObject_two))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MyGetBean myGetBean = new Gson().fromJson(s, MyGetBean.class);
                        if (myGetBean.isStatus()) {
                            // The total is shown as returned; no currency prefix is added here.
                            shouyiMoney.setText(myGetBean.getData().getTotal());
                        }
                    }
                });
    }

    /**
     * The four views launch the same screen and differ only in the type extra, following the
     * labels beside them: 1 my punch-in, 2 company punch-in, 3 my welcome, 4 company welcome.
     */
    private void initLitener() {
        //我的打卡
        myDakaGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyGetActivity.this, AllGetActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        //公司打卡
        companyDakaGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyGetActivity.this, AllGetActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        //我的欢迎
        myWelcomeGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyGetActivity.this, AllGetActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });
        //公司欢迎
        companyWelcomeGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyGetActivity.this, AllGetActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
            }
        });
    }
}
