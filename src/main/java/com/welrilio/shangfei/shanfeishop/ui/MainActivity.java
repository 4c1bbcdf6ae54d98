/*
 * Hosts two tabs, red packet and wallet, as fragments in one container, gates them on a stored
 * token, checks for app updates and handles a double back press to exit. onCreate requests storage
 * permission, binds the views, then initData starts the version check and either opens
 * LoginActivity (no token) or shows RedPacketFragment. Radio changes hide both fragments and then
 * add or show one in a single transaction. The token is read once at creation and never re-read.
 * After the first pause, every resume asks the red packet fragment to reload its data.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.CheckVersionBean;
import com.welrilio.shangfei.shanfeishop.fragment.RedPacketFragment;
import com.welrilio.shangfei.shanfeishop.fragment.WalletFragment;
import com.welrilio.shangfei.shanfeishop.utils.DownLoadAPKutils;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.PermissionUtils;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.utils.VersionUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.home_red_packet)
    RadioButton homeRedPacket;
    @BindView(R.id.home_wallet)
    RadioButton homeWallet;
    @BindView(R.id.main_container)
    FrameLayout mainContainer;
    @BindView(R.id.main_rg)
    RadioGroup mainRg;
    private SharePreferenceUtil preferenceUtil;
    private FragmentManager supportFragmentManager;
    private RedPacketFragment redPacketFragment;
    private WalletFragment walletFragment;
    private String token;
    /**
     * False on the first resume after creation, so no refresh happens then; set true on every
     * pause and never cleared, so every later resume refreshes.
     */
    private boolean UPDATE_FRAGMENT = false;
    private static boolean isfrist = true;
    private AlertDialog alertDialog;
    /**
     * Kept in a field because the dialog's positive button reads the download URL after the
     * asynchronous reply has arrived.
     */
    private CheckVersionBean versionBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PermissionUtils.verifyStoragePermissions(this);
        ButterKnife.bind(this);
        initData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers the no-token case, where the red packet fragment is never created.
        if (UPDATE_FRAGMENT && redPacketFragment != null) {
            redPacketFragment.initDatas();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        UPDATE_FRAGMENT = true;
    }

    private void initData() {
        // The version check runs before the token check, so it is sent even when the user is then
        // redirected to login.
        CheckVersion();
        preferenceUtil = new SharePreferenceUtil(this, "login");
        token = preferenceUtil.getToken();
        supportFragmentManager = getSupportFragmentManager();
        // With an empty or null token LoginActivity opens on top, this activity stays beneath it,
        // and no fragment or tab is set up.
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            redPacketFragment = new RedPacketFragment();
            // replace is used only for the first fragment; later switches use add, show and hide,
            // so each fragment is created once and kept.
            transaction.replace(R.id.main_container, redPacketFragment);
            transaction.commit();
            // This runs before setListener registers the listener, so checking the button here
            // starts no second transaction.
            homeRedPacket.setChecked(true);
        }
    }

    private void setListener() {
        mainRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both fragments are hidden first, so only the one shown below stays visible.
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                hideAllFragment(transaction);
                switch (checkedId) {
                    case R.id.home_red_packet:
                        // token is the value read in initData; logging in elsewhere does not
                        // update it, so these branches keep opening SpishActivity until this
                        // activity is recreated.
                        if (TextUtils.isEmpty(token)) {
                            startActivity(new Intent(MainActivity.this, SpishActivity.class));
                        }else {
                            if (redPacketFragment == null) {
                                redPacketFragment = new RedPacketFragment();
                                transaction.add(R.id.main_container, redPacketFragment);
                            } else {
                                transaction.show(redPacketFragment);
                            }
                        }
                        break;

                    case R.id.home_wallet:
                        if (TextUtils.isEmpty(token)) {
                            startActivity(new Intent(MainActivity.this, SpishActivity.class));
                        }else {
                            // The wallet fragment is created lazily, on the first time its tab is
                            // chosen.
                            if (walletFragment == null) {
                                walletFragment = new WalletFragment();

                                transaction.add(R.id.main_container, walletFragment);
                            } else {
                                transaction.show(walletFragment);
                            }
                        }
                        break;
                }
                // The transaction is committed even when nothing was added or shown, which leaves
                // both fragments hidden.
                transaction.commit();
            }
        });
    }


    private void hideAllFragment(FragmentTransaction transaction) {
        if (redPacketFragment != null) {
            transaction.hide(redPacketFragment);
        }
        if (walletFragment != null) {
            transaction.hide(walletFragment);
        }
    }


    /**
     * Static, so all instances share it; the first back press sets it and the handler clears it
     * 2000 ms later.
     */
    private static boolean isExit = false;

    /**
     * Any message delivered here resets the flag; exit only ever sends the one delayed empty
     * message.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for the back key, so the default finish never happens and only
        // exit() decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


    /**
     * A first press shows a toast and schedules the reset; a second press before the reset exits.
     * Presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s just show the toast again.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            // 利用handler延迟发送更改状态信息
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // On API levels above 7 the home screen is brought forward and the process is ended;
            // older levels use ActivityManager.restartPackage.
            if (Build.VERSION.SDK_INT > 7) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
                System.exit(0);
            } else {
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                am.restartPackage(getPackageName());
            }
        }
    }

    /**
     * With super skipped, no fragment state is written to outState, so a recreated activity builds
     * its fragments only through initData.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用 super，不保存状态
    }

    /**
     * Sends the same post_data envelope as the other api calls but without a sign field.
     */
    private void CheckVersion() {
        JSONObject data = new JSONObject();
        JSONObject postData = new JSONObject();
        try {
            postData.put("token", GetTokenUtils.getTokenUtils());
            postData.put("time_stamp", SystemTime.time());
            postData.put("api", "checkVersion");
            postData.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.post("https://backend.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(postData))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("tags", "000" + s);
                        Gson gson = new Gson();

                        versionBean = gson.fromJson(s, CheckVersionBean.class);
                        if (versionBean.isStatus()) {
                            int version = VersionUtils.getLocalVersion(MainActivity.this);

                            // The dialog appears only on status true with a strictly lower local
                            // version: local 5 against server 6 prompts, and 6 against 6 does not.
                            if (version < versionBean.getData().getVersion_code()) {
                                ShowAlterDialog();
                            }


                        }
                    }
                });
    }

    private void ShowAlterDialog() {

        // Held in a field so the button listeners can dismiss it; the positive button hands the
        // reply's URL to DownLoadAPKutils.
        alertDialog = new AlertDialog.Builder(this)
                .setTitle("版本更新提示")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        alertDialog.dismiss();
                        Log.i("tags", "000取消");
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        alertDialog.dismiss();
                        Log.i("tags", "000" + versionBean.getData().getUrl());
                        DownLoadAPKutils.initAPKUtils(MainActivity.this, versionBean.getData().getUrl());
                    }
                })
                .create();
        alertDialog.show();
    }

}
