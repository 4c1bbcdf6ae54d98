/*
 * Shows the settings screen and turns each of five text rows into a button that opens another
 * screen. The logout row also overwrites the saved login token before opening the login screen.
 * The bound views must already be filled when initListener runs, because it calls
 * setOnClickListener on each of them.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;

public class SettingActivity extends BasicActivity {

    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.about_tv)
    TextView aboutTv;
    @BindView(R.id.login_out_tv)
    TextView loginOutTv;
    @BindView(R.id.activity_setting)
    LinearLayout activitySetting;
    @BindView(R.id.sugess_tv)
    TextView sugessTv;
    @BindView(R.id.answer_tv)
    TextView answerTv;
    private SharePreferenceUtil preferenceUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setModuleTitle("设置");
        showTopLeftButton();
        // Opens the "login" preference store, the same store SexActivity and SpishActivity use to
        // read and write the token.
        preferenceUtil = new SharePreferenceUtil(this, "login");
        initListener();
    }

    private void initListener() {
        countTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row starts its screen on top of this one, and settings stays on the back
                // stack.
                startActivity(new Intent(SettingActivity.this, CountActivity.class));
            }
        });
        aboutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
            }
        });
        loginOutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is overwritten before LoginActivity starts. This screen does not call
                // finish, so it remains underneath the login screen.
                preferenceUtil.setToken("");
                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
            }
        });
        sugessTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, SugesstionActivity.class));
            }
        });

        // Opens CustomQuestionActivity with no extras, like the other rows.
        answerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, CustomQuestionActivity.class));
            }
        });
    }
}
