/*
 * Lets the user pick male or female and, when the top-right save text is tapped, sends the choice
 * to the server as a modifyPersonalInfo request. The selection lives in stadus, 1 for the man row
 * and 2 for the woman row. The row listeners write it and the save handler reads it, and a marker
 * drawable moves to the chosen row. On a successful reply the activity returns the chosen label to
 * its caller as a result extra and closes.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.CustomCoedBean;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SexActivity extends BasicActivity {


    @BindView(R.id.man_tv)
    TextView manTv;
    @BindView(R.id.woman_tv)
    TextView womanTv;
    @BindView(R.id.activity_sex)
    LinearLayout activitySex;

    /**
     * Starts at 1, so saving without tapping either row sends 1.
     */
    private int stadus = 1;
    private SharePreferenceUtil preferenceUtil;
    private String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sex);
        setModuleTitle("性别");
        showTopLeftButton();
        showTopRightText("保存");
        preferenceUtil = new SharePreferenceUtil(this, "login");
        // Read once at creation, and every save from this screen sends this value.
        token = preferenceUtil.getToken();
        initLisenter();
    }

    private void initLisenter() {
        manTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the end drawable is set; a 0 id leaves a side empty, which clears the
                // marker from the other row.
                manTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.u200, 0);
                womanTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                stadus = 1;
            }
        });

        womanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                womanTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.u200, 0);
                manTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                stadus = 2;

            }
        });
    }

    @Override
    protected void onClickTopRightText(View view) {
        super.onClickTopRightText(view);
        System.out.println("///sadasd//" + stadus);
        postService(stadus);
    }

    /**
     * The parameter shadows the field and is final, so the reply callback uses the value that was
     * sent even if the user taps another row before the reply arrives.
     */
    private void postService(final int stadus) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        // The inner object names the field and its new value, and the outer one carries token,
        // sign, time stamp, api name and the inner object. Example: choosing the woman row gives
        // data {"modify_type":"sex","content":2}.
        try {
            jsonObject.put("modify_type", "sex");
            jsonObject.put("content", stadus);
            jsonObject1.put("token", token);
            jsonObject1.put("sign", MD5Util.md5Code(this));
            jsonObject1.put("time_stamp", SystemTime.time());
            jsonObject1.put("api", "modifyPersonalInfo");
            jsonObject1.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole outer object goes as its string form in a single form field, post_data.
        // tag(this) labels the request with this activity.
        OkGo.post("https://api.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(jsonObject1))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        CustomCoedBean customCoedBean = gson.fromJson(s, CustomCoedBean.class);
                        Toast.makeText(SexActivity.this, customCoedBean.getMsg(), Toast.LENGTH_SHORT).show();
                        // On a false status only the toast shows and the screen stays open.
                        // Example: stadus 2 puts sex "女" in the result intent with RESULT_OK.
                        if (customCoedBean.isStatus()) {
                            Intent intent = new Intent(SexActivity.this, PersonMessageActivity.class);
                            if (stadus == 1) {
                                intent.putExtra("sex", "男");
                            } else if (stadus == 2) {
                                intent.putExtra("sex", "女");
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }
}
