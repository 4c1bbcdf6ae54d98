/*
 * Shows the signed-in user's invitation summary and lets them copy an invite code or share an
 * invite link. On creation the layout is bound and the progress dialog is built. Then initData
 * posts one JSON envelope (token, sign, time_stamp, api name and an empty data object) to the
 * backend API endpoint. The success callback parses the reply with Gson, fills the count, earnings
 * and QR image, and stores the share URL and invite code in fields. The click handler reads those
 * fields later, so copying or sharing before a successful reply uses their empty-string defaults.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.GetStudyMsg;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetStudyActivity extends BasicActivity {

    @BindView(R.id.study_persen_count)
    TextView studyPersenCount;
    @BindView(R.id.study_income_count)
    TextView studyIncomeCount;
    @BindView(R.id.study_bind_teacherid)
    TextView studyBindTeacherid;
    @BindView(R.id.study_share_url)
    TextView studyShareUrl;
    @BindView(R.id.study_text_qrcode)
    TextView studyTextQrcode;
    @BindView(R.id.study_img_qrcode)
    ImageView studyImgQrcode;
    /**
     * Filled from the reply's invite code and stays "" until a reply with status true arrives, so
     * an early copy puts an empty string on the clipboard.
     */
    private String advertiseID = "";
    SharePreferenceUtil sharePreferenceUtil;
    String token;
    /**
     * Set from the reply's url and shared as plain text by the share panel.
     */
    String shareUrl = "";
    /**
     * Created in initView, shown just before the request and dismissed in both the success and
     * error callbacks.
     */
    CustomProgressDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_study);
        // Binding must happen before initData, because the network callback writes straight into
        // the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // The dialog has to exist before initData calls show(), which is why initView runs first
        // in onCreate.
        progressDialog = CustomProgressDialog.createDialog(this);
        setModuleTitle("收徒");
        showTopLeftButton();
    }

    private void initData() {

        sharePreferenceUtil = new SharePreferenceUtil(this, "login");
        token = sharePreferenceUtil.getToken();
        progressDialog.show();
        // The api value picks the server operation, and this call sends no arguments, so data
        // stays an empty object.
        JSONObject data = new JSONObject();
        JSONObject postData = new JSONObject();
        // put only throws the checked JSONException; it is printed and the request still goes out
        // with whatever keys were already added.
        try {
            postData.put("token", GetTokenUtils.getTokenUtils());
            postData.put("sign", MD5Util.md5Code(getBaseContext()));
            postData.put("time_stamp", SystemTime.time());
            postData.put("api", "fromUserCenter");
            postData.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole envelope travels as a single form field, post_data, holding the JSON text;
        // tag(this) ties the request to this activity so OkGo can cancel it by tag.
        OkGo.post("https://backend.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(postData))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        System.err.print("onSuccess: "+s);
                        // The dialog is dismissed before parsing, so it closes whether or not
                        // status is true.
                        progressDialog.dismiss();
                        Gson gson = new Gson();
                        GetStudyMsg getStudyMsg = gson.fromJson(s, GetStudyMsg.class);
                        // With status false nothing is updated, and the views keep their layout
                        // text while both fields stay empty.
                        if(getStudyMsg.isStatus()){
                            // A unit suffix is appended to the raw value, e.g. a child_num of 3 is
                            // shown as "3人".
                            studyPersenCount.setText(getStudyMsg.getData().getChild_num()+"人");
                            studyIncomeCount.setText(getStudyMsg.getData().getEarning()+"元");
                            // Picasso loads the QR image from the returned URL asynchronously into
                            // the image view.
                            Picasso.with(getBaseContext()).load(getStudyMsg.getData().getShare_qrcode()).into(studyImgQrcode);
                            shareUrl = getStudyMsg.getData().getUrl();
                            advertiseID = getStudyMsg.getData().getInvite_code();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure only the dialog is closed; no message is shown and the fields
                        // keep their defaults.
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * One handler serves six bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.study_text_qrcode, R.id.study_img_qrcode, R.id.study_persen_count, R.id.study_income_count, R.id.study_bind_teacherid, R.id.study_share_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.study_text_qrcode:
                // 得到剪贴板管理器

                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies whatever advertiseID holds at click time, then confirms with a toast.
                cmb.setText(advertiseID);
                cmb.getText();
                Toast.makeText(this, "推广ID复制成功！", Toast.LENGTH_LONG).show();
                break;
            case R.id.study_share_url: {
                // Builds a share panel limited to WeChat and WeChat Moments with shareUrl as plain
                // text; the listener reports result, error and cancel with toasts, and does
                // nothing on start.
                ShareAction shareAction = new ShareAction(this)
                        .withText(shareUrl)
                        .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                                Toast.makeText(GetStudyActivity.this, "链接分享成功", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                Toast.makeText(GetStudyActivity.this, "链接分享失败", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                Toast.makeText(GetStudyActivity.this, "取消分享链接", Toast.LENGTH_LONG).show();
                            }
                        });
                // open() only displays the panel; the listener callbacks fire later, once the user
                // acts.
                shareAction.open();
            }
                break;
            case R.id.study_persen_count:
                break;
            case R.id.study_income_count:
                break;
            case R.id.study_bind_teacherid:
                break;
            case R.id.study_img_qrcode:
                break;
        }
    }
}
