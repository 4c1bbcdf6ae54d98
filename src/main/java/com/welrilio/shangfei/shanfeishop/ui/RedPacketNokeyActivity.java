/*
 * Opens a red packet that needs no password: it shows the sender's avatar and nickname from the
 * "red_packet" extra. Tapping the open image passes the same bean on to RedPacketMsgActivity
 * without a "key" extra, so no password is sent, and then finishes so back does not return here.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.HomeRedListMsg;
import com.squareup.picasso.Picasso;

public class RedPacketNokeyActivity extends Activity {

    @BindView(R.id.no_key_open)
    ImageView noKeyOpen;
    @BindView(R.id.no_key_head)
    ImageView noKeyHead;
    @BindView(R.id.no_key_name)
    TextView noKeyName;
    HomeRedListMsg.DataBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_key_red_packet);
        ButterKnife.bind(this);
        Log.i("tag", "red no key");
        initView();
    }

    private void initView() {
        // When the extra is missing the views keep their layout defaults, and the null bean is
        // forwarded unchanged on open.
        bean = (HomeRedListMsg.DataBean) getIntent().getSerializableExtra("red_packet");
        if (bean != null) {
            Picasso.with(getBaseContext()).load(bean.getHead_img()).error(R.drawable.head).into(noKeyHead);
            noKeyName.setText(bean.getNickname());
        }
    }

    @OnClick(R.id.no_key_open)
    public void onViewClicked() {
        Intent intent = new Intent(getBaseContext(), RedPacketMsgActivity.class);
        intent.putExtra("red_packet", bean);
        startActivity(intent);
        // Finishing here takes this intro screen off the back stack.
        finish();
    }
}
