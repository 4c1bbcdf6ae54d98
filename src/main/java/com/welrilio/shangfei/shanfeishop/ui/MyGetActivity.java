package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;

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
        initLitener();
    }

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
