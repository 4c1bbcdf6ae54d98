/*
 * Top-up screen: tapping the finish text reads the entered amount, shows a toast if it is empty,
 * and otherwise opens PayActvityActivity with daka_type 0 and the amount as a string. Only
 * emptiness is checked here.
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

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;

public class ChongZhiActivity extends BasicActivity {

    @BindView(R.id.jine_et)
    EditText jineEt;
    @BindView(R.id.wancheng_tv)
    TextView wanchengTv;
    @BindView(R.id.activity_chong_zhi)
    LinearLayout activityChongZhi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong_zhi);
        setModuleTitle("充值中心");
        showTopLeftButton();
        initListener();
    }

    private void initListener() {
        wanchengTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is passed on unparsed, so any non-empty input such as "50" or "0.5"
                // reaches the next screen as it was typed.
                String jine = jineEt.getText().toString();
                if (TextUtils.isEmpty(jine)) {
                    Toast.makeText(ChongZhiActivity.this, "请输入充值金额！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(ChongZhiActivity.this, PayActvityActivity.class);
                    // The payment screen gets an int type flag of 0 and the amount as the String
                    // extra join_number.
                    intent.putExtra("daka_type", 0);
                    intent.putExtra("join_number", jine);
                    startActivity(intent);
                }
            }
        });
    }
}
