/*
 * Shows the signed-in user's profile (nickname, sex, phone and avatar) and lets the user change
 * each item. On creation it reads the saved token, posts a findPersonalInfo request and fills the
 * views from the parsed reply. Tapping the avatar row opens a crop picker and uploads the chosen
 * image with a modifyPersonalInfo request. The name, sex and phone rows open child screens for
 * result, and the string each one returns is copied into its view. Both requests wrap their
 * payload in the same envelope of token, sign, time stamp, api name and data, posted as one form
 * field.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.CustomCoedBean;
import com.welrilio.shangfei.shanfeishop.bean.PersonBean;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.squareup.picasso.Picasso;
import com.wyp.avatarstudio.AvatarStudio;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Collections;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonMessageActivity extends BasicActivity {

    /**
     * These view fields are filled by PersonMessageActivity_ViewBinding from the layout set in
     * onCreate. Both network callbacks and onActivityResult write to them.
     */
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.head_img)
    CircleImageView headImg;
    @BindView(R.id.update_img)
    RelativeLayout updateImg;
    @BindView(R.id.nick_name_btn)
    RelativeLayout nickNameBtn;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.sex_btn)
    RelativeLayout sexBtn;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.phone_btn)
    RelativeLayout phoneBtn;
    @BindView(R.id.activity_person_message)
    LinearLayout activityPersonMessage;
    private SharePreferenceUtil preferenceUtil;
    /**
     * Login token, read once in initData and sent with every request. Nothing shown here reloads
     * it later.
     */
    private String token;
    /**
     * One dialog used by doData. initData creates it before the first request shows it.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Request codes for the three child screens. They must stay distinct, because onActivityResult
     * picks the view to update by this code alone.
     */
    private static final int UPDATE_NAME=0;
    private static final int UPDATEPHONE=1;
    private static final int SEX=2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initData, which starts the profile request whose callback
        // writes into these views.
        setContentView(R.layout.activity_person_message);
        setModuleTitle("个人信息");
        showTopLeftButton();
        initData();
        initListener();

    }

    /**
     * Loads the profile: it shows the dialog, posts findPersonalInfo with an empty data object,
     * and on reply fills the name, phone, sex and avatar views. The dialog is dismissed on both
     * success and error.
     */
    private void doData() {
        progressDialog.show();
        JSONObject dataJson=new JSONObject();
        JSONObject postJson=new JSONObject();
        try {
            postJson.put("token",token);
            postJson.put("sign",MD5Util.md5Code(this));
            postJson.put("time_stamp",SystemTime.time());
            postJson.put("api","findPersonalInfo");
            postJson.put("data",dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // post_data carries the whole envelope as one JSON string, for example {"token":...,
        // "api":"findPersonalInfo", "data":{}, ...}.
        OkGo.post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(postJson))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("///sadasd//"+s);
                        Gson gson=new Gson();
                        PersonBean personBean=gson.fromJson(s,PersonBean.class);
                        // Views are only touched when the reply's status flag is true; otherwise
                        // they keep their current text.
                        if (personBean.isStatus()){
                            PersonBean.DataBean data=personBean.getData();
                            int sex=data.getSex();
                            String mobile=data.getMobile();
                            String nickname=data.getNickname();
                            // Sex arrives as an int: 1 shows 男 and 2 shows 女. Any other value,
                            // such as 0, leaves the current text unchanged.
                            if (sex==1){
                                sexTv.setText("男");
                            }else if (sex==2){
                                sexTv.setText("女");
                            }
                            phoneTv.setText(mobile);
                            userName.setText(nickname);
                            // An empty or missing avatar URL skips Picasso, so the current image
                            // stays.
                            if (!TextUtils.isEmpty(data.getHead_img())){
                                Picasso.with(PersonMessageActivity.this).load(data.getHead_img()).into(headImg);
                            }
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

    /**
     * Wires the four rows. The avatar row handles the image inline, and the other three hand off
     * to child screens whose results come back through onActivityResult.
     */
    private void initListener() {
        updateImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker crops to a square (aspect 1:1), outputs 50 by 50 and passes back a
                // local file path.
                new AvatarStudio.Builder(PersonMessageActivity.this)
                        .needCrop(true)
                        .setTextColor(getResources().getColor(R.color.blu_b))
                        .dimEnabled(true).
                        setAspect(1, 1).setOutput(50, 50).setText("打开相机", "从相册中选取", "取消")
                        .show(new AvatarStudio.CallBack() {
                            @Override
                            public void callback(String s) {
                                // The picked file is shown at once, regardless of whether the
                                // upload later succeeds.
                                Picasso.with(PersonMessageActivity.this).load(new File(s)).into(headImg);
                                // The same local path is used both as the request content and as
                                // the uploaded file.
                                setImgByStr("head_img",s);
                            }
                        });
            }
        });
        nickNameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(PersonMessageActivity.this, UpdateNameActivity.class),UPDATE_NAME);
            }
        });
        sexBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(PersonMessageActivity.this, SexActivity.class),SEX);
            }
        });
        phoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(PersonMessageActivity.this, UpdatePhoneActivity.class),UPDATEPHONE);
            }
        });
    }

    /**
     * Sends a modifyPersonalInfo request, where modify_type names the field and content holds the
     * path. The same path is also attached as a multipart file under "file[]". The reply's msg is
     * shown as a toast whatever its status, and no progress dialog is shown for this request.
     */
    private void setImgByStr(String modify_type, String file) {
        JSONObject dataJson=new JSONObject();
        JSONObject postJson=new JSONObject();
        try {
            dataJson.put("modify_type",modify_type);
            dataJson.put("content",file);

            postJson.put("token",token);
            postJson.put("sign",MD5Util.md5Code(this));
            postJson.put("time_stamp",SystemTime.time());
            postJson.put("api","modifyPersonalInfo");
            postJson.put("data",dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(postJson))
                .addFileParams("file[]", Collections.singletonList(new File(file)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("///sadasd//"+s);
                        Gson gson=new Gson();
                        CustomCoedBean customCoedBean =gson.fromJson(s,CustomCoedBean.class);
                        Toast.makeText(PersonMessageActivity.this,customCoedBean.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Order matters here: the token and the dialog must exist before doData, which sends the token
     * and shows the dialog straight away.
     */
    private void initData() {
        preferenceUtil = new SharePreferenceUtil(this, "login");
        token = preferenceUtil.getToken();
        progressDialog=CustomProgressDialog.createDialog(this);
        doData();
    }
    /**
     * Only RESULT_OK results update a view, so a child screen closed any other way leaves the old
     * text. The extra keys "userName", "phone" and "sex" must match what each child screen puts in
     * its result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case UPDATE_NAME:
                    String result = data.getExtras().getString("userName");//得到新Activity 关闭后返回的数据
                    userName.setText(result);
                    break;
                case UPDATEPHONE:
                    String newphone = data.getExtras().getString("phone");
                    phoneTv.setText(newphone);
                    break;
                case SEX:
                    String sex= data.getExtras().getString("sex");
                    System.out.println("///sex:"+sex);
                    // The sex screen returns a string that is shown as is, rather than the int
                    // code that doData maps to 男 or 女.
                    sexTv.setText(sex);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
}
