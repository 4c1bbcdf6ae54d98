/*
 * Account and security screen: it sets the title and back button, then registers one click handler
 * that opens UpdatePasswordActivity when the password row is tapped. The other bound rows get no
 * listener here.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;

public class CountActivity extends BasicActivity {

    @BindView(R.id.wx_number_tv)
    TextView wxNumberTv;
    @BindView(R.id.weixin_btn)
    RelativeLayout weixinBtn;
    @BindView(R.id.alipay_tv)
    TextView alipayTv;
    @BindView(R.id.phone_btn)
    RelativeLayout phoneBtn;
    @BindView(R.id.pssword_number_tv)
    TextView psswordNumberTv;
    /**
     * Despite its name this is the clickable RelativeLayout row for the password, not a TextView.
     */
    @BindView(R.id.password_tv)
    RelativeLayout passwordTv;
    @BindView(R.id.activity_count)
    LinearLayout activityCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count);
        setModuleTitle("账号与安全");
        showTopLeftButton();
        initLisenter();
    }

    private void initLisenter() {
        // Only the password row gets a click listener; weixinBtn and phoneBtn are bound but never
        // wired here.
        passwordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CountActivity.this, UpdatePasswordActivity.class));
            }
        });
    }

}
