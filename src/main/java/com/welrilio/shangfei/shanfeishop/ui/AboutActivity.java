/*
 * Shows the about screen and lets the user check for a newer app build. Tapping the update button
 * posts a checkVersion request carrying the saved token and a timestamp. The JSON reply is parsed
 * into CheckVersionBean, and DownLoadAPKutils is started with the returned URL only when the reply
 * reports success and a version code above the installed one. Nothing else on the screen changes
 * with the reply.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.CheckVersionBean;
import com.welrilio.shangfei.shanfeishop.utils.DownLoadAPKutils;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.utils.VersionUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends BasicActivity {

    @BindView(R.id.update_btn)
    TextView updateBtn;
    @BindView(R.id.activity_about)
    LinearLayout activityAbout;
    @BindView(R.id.gongneng_struct)
    TextView gongnengStruct;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        setModuleTitle("关于阅非");
        showTopLeftButton();
        initListener();

    }

    /**
     * Each tap builds and sends a new request; no state is kept between taps.
     */
    private void initListener() {
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inner data object is sent empty, so only the envelope fields token,
                // time_stamp and api carry values.
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonObject_two = new JSONObject();

                try {
                    jsonObject_two.put("token", GetTokenUtils.getTokenUtils());
                    jsonObject_two.put("time_stamp", SystemTime.time());
                    jsonObject_two.put("api", "checkVersion");
                    jsonObject_two.put("data", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The whole envelope is sent as one form field, post_data, holding its JSON text.
                // The tag is the click listener instance, because this here is the anonymous
                // listener and not the activity.
                OkGo.<String>post("https://shop.example/home/index/api")
                        .tag(this)
                        .params("post_data", String.valueOf(jsonObject_two))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                Log.i("tags", "000" + s);
                                CheckVersionBean checkVersionBean = new Gson().fromJson(s, CheckVersionBean.class);
                                if (checkVersionBean.isStatus()) {
                                    int localVersion = VersionUtils.getLocalVersion(getApplication());
                                    // The comparison is strict: installed 3 against server 5
                                    // starts the download, while equal codes do nothing.
                                    if (localVersion < checkVersionBean.getData().getVersion_code()) {
                                        Log.i("tags", "000" + checkVersionBean.getData().getUrl());
                                        DownLoadAPKutils.initAPKUtils(AboutActivity.this,checkVersionBean.getData().getUrl());
                                    }
                                }
                            }
                        });


            }
        });
    }

}
