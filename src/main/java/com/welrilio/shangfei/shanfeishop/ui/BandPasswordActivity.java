/*
 * Shows a screen for entering a wallet password with PasswordInputEdt, with a title and the back
 * button shown. When the input reports it is complete, the entered value is only displayed in a
 * short toast. It is not stored or sent anywhere in this code.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;

import lsp.com.lib.PasswordInputEdt;

public class BandPasswordActivity extends BasicActivity {
    @BindView(R.id.edt)
    PasswordInputEdt edt;
    @BindView(R.id.wancheng_tv)
    TextView wanchengTv;
    @BindView(R.id.activity_band_password)
    LinearLayout activityBandPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_password);
        setModuleTitle("绑定钱包密码");
        showTopLeftButton();
        initLintener();
    }

    private void initLintener() {
        edt.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String value) {
                Toast.makeText(BandPasswordActivity.this, value, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
