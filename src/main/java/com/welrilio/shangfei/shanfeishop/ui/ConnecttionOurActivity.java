/*
 * Contact screen that shows a phone number and wires two rows. One row opens the dialer with that
 * number; the other opens SugesstionActivity. The dialer intent reads the number back from phoneTv
 * at tap time, so the shown text and the dialled text stay the same.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;

/**
 * 联系我们: the service phone (a tap dials it) and the online service (the feedback form).
 */
public class ConnecttionOurActivity extends BasicActivity {

    @BindView(R.id.call_btn)
    LinearLayout callBtn;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.connection_btn)
    LinearLayout connectionBtn;
    @BindView(R.id.activity_connecttion_our)
    RelativeLayout activityConnecttionOur;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connecttion_our);
        setModuleTitle("联系我们");
        showTopLeftButton();
        phoneTv.setText("400-000-0000");
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer and the user still presses call, so no call
                // permission is needed here. The shown text becomes the body of a tel: URI.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneTv.getText())));
            }
        });
        connectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConnecttionOurActivity.this, SugesstionActivity.class));
            }
        });
    }
}
