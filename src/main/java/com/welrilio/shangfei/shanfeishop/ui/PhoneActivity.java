/*
 * Shows the bound-phone screen, where one text view opens BandPhoneActivity. It uses a plain start
 * rather than a start for result, so nothing flows back here.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;

public class PhoneActivity extends BasicActivity {

    TextView changePhoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        setModuleTitle("绑定手机号码");
        showTopLeftButton();
        initViews();
    }

    private void initViews() {
        // Looked up by hand, after setContentView has run in onCreate; called before the layout is
        // set, the lookup finds no view.
        changePhoneNumber = (TextView)findViewById(R.id.change_phoneNumber);
        changePhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PhoneActivity.this,BandPhoneActivity.class);
                startActivity(intent);
            }
        });
    }
}
