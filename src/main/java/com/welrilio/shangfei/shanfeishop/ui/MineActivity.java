/*
 * Personal-centre menu where a click on any of twelve rows, bound through MineActivity_ViewBinding
 * to onViewClicked, opens the matching screen. Eleven rows start their activity at once. The
 * wallet row first posts a findPersonalInfo request, then opens MyWalletActivity only after a
 * successful reply, passing along the balance from that reply.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.PersonBean;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心: one row for each of the user's own screens.
 */
public class MineActivity extends BasicActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        setModuleTitle("个人中心");
        showTopLeftButton();
    }

    @OnClick({R.id.mine_person, R.id.mine_count, R.id.mine_wallet, R.id.mine_chongzhi, R.id.mine_get, R.id.mine_welcome,
            R.id.mine_study, R.id.mine_daka, R.id.mine_book, R.id.mine_article, R.id.mine_setting, R.id.mine_connection})
    public void onViewClicked(View view) {
        // Every id handled here must also be listed in the @OnClick annotation, or the binder
        // never attaches a listener to that row. An id with no case here does nothing.
        switch (view.getId()) {
            case R.id.mine_person:
                startActivity(new Intent(this, PersonMessageActivity.class));
                break;
            case R.id.mine_count:
                startActivity(new Intent(this, MyCountActivity.class));
                break;
            case R.id.mine_wallet:
                // No screen opens at this point; MyWalletActivity starts from the request
                // callback. A slow reply delays it, and a reply with false status shows nothing.
                openWallet();
                break;
            case R.id.mine_chongzhi:
                startActivity(new Intent(this, ChongZhiActivity.class));
                break;
            case R.id.mine_get:
                startActivity(new Intent(this, MyGetActivity.class));
                break;
            case R.id.mine_welcome:
                startActivity(new Intent(this, MyWelcomActivity.class));
                break;
            case R.id.mine_study:
                startActivity(new Intent(this, GetStudyActivity.class));
                break;
            case R.id.mine_daka:
                startActivity(new Intent(this, UserActivity.class));
                break;
            case R.id.mine_book:
                startActivity(new Intent(this, BookStoreActivity.class));
                break;
            case R.id.mine_article:
                startActivity(new Intent(this, ArticleActivity.class));
                break;
            case R.id.mine_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.mine_connection:
                startActivity(new Intent(this, ConnecttionOurActivity.class));
                break;
        }
    }

    /**
     * MyWalletActivity shows the balance it is given: fetch it, then open the wallet.
     */
    private void openWallet() {
        // Builds the request envelope: token, sign, time stamp and api name at the top level, plus
        // an empty data object because no arguments are sent.
        JSONObject json = new JSONObject();
        try {
            json.put("token", GetTokenUtils.getTokenUtils());
            json.put("sign", MD5Util.md5Code(this));
            json.put("time_stamp", SystemTime.time());
            json.put("api", "findPersonalInfo");
            json.put("data", new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole envelope travels as one form field, post_data, holding the JSON text. The
        // request is tagged with this activity.
        OkGo.post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply body is parsed into PersonBean. Only when its status is true
                        // is the wallet started, with getData().getBalance() passed as the extra
                        // under the key balance.
                        PersonBean personBean = new Gson().fromJson(s, PersonBean.class);
                        if (personBean.isStatus()) {
                            Intent intent = new Intent(MineActivity.this, MyWalletActivity.class);
                            intent.putExtra("balance", personBean.getData().getBalance());
                            startActivity(intent);
                        }
                    }
                });
    }
}
