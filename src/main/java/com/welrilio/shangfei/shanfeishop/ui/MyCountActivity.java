/*
 * Shows the user's change balance and opens withdrawal or the balance detail list. onCreate sets
 * up the title bar, the progress dialog and the stored token, then getData posts a
 * findPersonalInfo request with the token, sign and time stamp. When the answer's status is true,
 * the returned balance is kept in a field and shown with a ¥ prefix. The withdraw button passes
 * that field to TiXianActivity as "count", so it holds no value until the first answer arrives.
 * When TiXianActivity returns RESULT_OK with "yes" equal to "1", getData runs again to refresh the
 * balance.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.PersonBean;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCountActivity extends BasicActivity {


    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.tixian_btn)
    TextView tixianBtn;
    @BindView(R.id.activity_my_count)
    LinearLayout activityMyCount;
    /**
     * Shown at the start of each request and dismissed in both the success and the error callback.
     */
    private CustomProgressDialog progressDialog;
    private SharePreferenceUtil preferenceUtil;
    /**
     * Read once in onCreate from the "login" preferences and reused by every getData call, so a
     * token stored later is not picked up by this screen.
     */
    private String token;
    private PersonBean personBean;
    /**
     * Last balance string received from the server; sent to TiXianActivity as the "count" extra.
     */
    private String balance;
    /**
     * Request code that onActivityResult matches to recognise the TiXianActivity result.
     */
    private final int REQUEST = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_count);
        setModuleTitle("零钱");
        showTopRightText("零钱明细");
        showTopLeftButton();
        progressDialog = CustomProgressDialog.createDialog(this);
        preferenceUtil = new SharePreferenceUtil(this, "login");
        token = preferenceUtil.getToken();

        //获取数据
        getData();
        // The listener reads balance only when tapped, so it can be registered before the request
        // has finished.
        initLenter();

    }

    private void initLenter() {
        tixianBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCountActivity.this, TiXianActivity.class);
                intent.putExtra("count",balance);
                startActivityForResult(intent, REQUEST);
            }
        });
    }

    @Override
    protected void onClickTopRightText(View v) {
        super.onClickTopRightText(v);
        // Opens the detail list without waiting for a result.
        startActivity(new Intent(MyCountActivity.this, MingXiActivity.class));
    }

    /**
     * 获取个人信息
     */
    private void getData() {
        progressDialog.show();

        // Sent as the data field with no entries, because findPersonalInfo gets only the envelope
        // fields.
        JSONObject jsonObject = new JSONObject();

        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            json.put("sign", MD5Util.md5Code(this));
            json.put("time_stamp", SystemTime.time());
            json.put("api", "findPersonalInfo");
            json.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole envelope travels as one form field, post_data, holding the JSON text. The tag
        // groups the request under this activity in OkGo.
        OkGo.post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(json))

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("///sadasd//" + s);
                        Gson gson = new Gson();
                        personBean = gson.fromJson(s, PersonBean.class);
                        // When status is false, the balance text keeps its previous value, but the
                        // dialog is still dismissed below.
                        if (personBean.isStatus()) {
                            PersonBean.DataBean dataBean=personBean.getData();
                            balance=dataBean.getBalance();
                            countTv.setText("¥"+balance);
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         // Any other result code, such as a cancelled withdrawal, leaves the shown balance as it
         // is.
         if(resultCode==RESULT_OK){
            switch (requestCode){
                case REQUEST:
                    String yes=data.getStringExtra("yes");
                    // Putting the literal first means a missing "yes" extra counts as no refresh,
                    // without a null check.
                    if("1".equals(yes)){
                        getData();
                    }
                    break;
            }
         }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
