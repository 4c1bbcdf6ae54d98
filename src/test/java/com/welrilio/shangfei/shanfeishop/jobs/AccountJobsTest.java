/*
 * Drives the account screens end to end under Robolectric against the test backend. Each test
 * opens an activity, types into its fields and clicks, then pumps the main looper until a toast, a
 * finished activity or a started intent shows the outcome. Results are checked on both sides: the
 * screen's toast and next intent, and either the backend's stored user or the profile behind the
 * token the app saved under the "login" preferences. Third-party tests set a UMShareAPI account
 * first, and the update test restores version 1 in a finally block.
 */
package com.welrilio.shangfei.shanfeishop.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.ui.AboutActivity;
import com.welrilio.shangfei.shanfeishop.ui.BandPhoneActivity;
import com.welrilio.shangfei.shanfeishop.ui.ForgetPasswordActivity;
import com.welrilio.shangfei.shanfeishop.ui.LoginActivity;
import com.welrilio.shangfei.shanfeishop.ui.MainActivity;
import com.welrilio.shangfei.shanfeishop.ui.RegisterActivity;
import com.welrilio.shangfei.shanfeishop.ui.SettingActivity;
import com.welrilio.shangfei.shanfeishop.ui.SpishActivity;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.welrilio.shangfei.shanfeishop.TestBackend.next;
import static com.welrilio.shangfei.shanfeishop.TestBackend.open;
import static com.welrilio.shangfei.shanfeishop.TestBackend.backend;
import static com.welrilio.shangfei.shanfeishop.TestBackend.click;
import static com.welrilio.shangfei.shanfeishop.TestBackend.loggedIn;
import static com.welrilio.shangfei.shanfeishop.TestBackend.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10, jobs 1-5: log in, register, third-party login with phone binding, password reset, update check. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @After
    public void signOut() {
        // Runs after every test, so an account set with UMShareAPI.setAccount in one third-party
        // test is not seen by the next.
        UMShareAPI.clearAccounts();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String token() {
        // Reads the token the app saved in the "login" preferences; an empty string means no login
        // was stored, as the wrong-password test checks.
        return new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "login").getToken();
    }

    static String phoneOfToken() {
        // Asks the backend for the profile behind the saved token, so a match with the expected
        // phone proves the app stored that user's token and not just any token.
        return backend().call("findPersonalInfo", token(), new JsonObject()).getAsJsonObject("data").get("mobile").getAsString();
    }

    static LoginActivity logIn(String phone, String password) {
        // The click only starts the login, so callers still pump or call next to see its result.
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.phone_et, phone);
        type(login, R.id.password_et, password);
        click(login.findViewById(R.id.login_btn));
        return login;
    }

    /** Types the phone, asks for the SMS code and types it. */
    static void smsCode(Activity activity, String phone) {
        type(activity, R.id.phone_et, phone);
        click(activity.findViewById(R.id.getyzm_btn));
        // The code is read only after the sent-code toast appears; reading lastSms earlier could
        // race the request that produces the code.
        pumpUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.yzm_et, backend().lastSms(phone));
    }

    @Test
    public void loginRejectsAMalformedPhoneAndShowsAWrongPassword() {
        String phone = "13100000001";
        // The user is added only if the backend lacks it, so the test holds whether or not the
        // phone already exists there.
        if (backend().userByPhone(phone) == null) {
            backend().addUser(phone, "123456");
        }
        // A seven-digit number: the toast is asserted with no pumping, so the phone check must
        // happen on the screen before any request.
        LoginActivity login = logIn("1310000", "123456");
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());

        type(login, R.id.phone_et, phone);
        type(login, R.id.password_et, "654321");
        click(login.findViewById(R.id.login_btn));
        // A well-formed phone with the wrong password now reaches the backend, and the test waits
        // for its rejection toast.
        pumpUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected login must start no activity, keep the screen open and store no token.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("", token());
    }

    @Test
    public void registerWithAnSmsCodeLogsIn() {
        String phone = "13100000002";
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.register_btn));
        // next returns the intent the login screen started, checked to target RegisterActivity,
        // and open builds the register screen from it.
        RegisterActivity register = open(RegisterActivity.class, next(login, RegisterActivity.class));
        smsCode(register, phone);
        type(register, R.id.password_et, "abc123");
        click(register.findViewById(R.id.register_btn));

        // A successful registration goes straight to MainActivity, and the backend keeps the
        // password exactly as typed.
        next(register, MainActivity.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", backend().userByPhone(phone).password);
        assertEquals(phone, phoneOfToken());
    }

    /** BandPhoneActivity as the third-party login opens it: bind the phone, then the home opens. */
    static void bindPhone(Intent band, String phone) {
        // The same path serves both third-party types: the intent carries the open id and type,
        // the SMS code proves the phone, and success starts MainActivity with a token for that
        // phone.
        BandPhoneActivity activity = open(BandPhoneActivity.class, band);
        smsCode(activity, phone);
        click(activity.findViewById(R.id.phone_over_btn));
        next(activity, MainActivity.class);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, phoneOfToken());
    }

    @Test
    public void wechatLoginFromTheSplashBindsAPhoneThenLogsIn() {
        // The open id is derived from the phone, e.g. "wx-openid-13100000003", so each test binds
        // a distinct id.
        String phone = "13100000003", openid = "wx-openid-" + phone;
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, "wx-uid", openid, "wx-union", "微信昵称", "1",
                backend().baseUrl() + "/static/head.png");
        SpishActivity spish = open(SpishActivity.class, null);
        click(spish.findViewById(R.id.wechatLogin));
        // An unknown third-party account is not logged in; the splash sends it to phone binding
        // with the open id and the type "wechat" as extras.
        Intent band = next(spish, BandPhoneActivity.class);
        assertEquals("请绑定手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(openid, band.getStringExtra("third_open_id"));
        assertEquals("wechat", band.getStringExtra("third_type"));

        bindPhone(band, phone);
        // Binding stores the WeChat open id on the phone's user.
        assertEquals(openid, backend().userByPhone(phone).wechat);

        // The same account now finds a bound user, so a second WeChat login skips binding and
        // opens the home screen.
        SpishActivity again = open(SpishActivity.class, null);
        click(again.findViewById(R.id.wechatLogin));
        next(again, MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, phoneOfToken());
    }

    @Test
    public void qqLoginFromTheLoginScreenSendsTheQqType() {
        String phone = "13100000004", openid = "qq-openid-" + phone;
        // QQ passes null for the union id argument that the WeChat test fills.
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, "qq-uid", openid, null, "QQ昵称", "2",
                backend().baseUrl() + "/static/head.png");
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.qq_login));
        Intent band = next(login, BandPhoneActivity.class);
        assertEquals(openid, band.getStringExtra("third_open_id"));
        // From the login screen the type extra is "qq", and binding fills only the user's qq
        // field, leaving wechat null.
        assertEquals("qq", band.getStringExtra("third_type"));

        bindPhone(band, phone);
        Backend.User user = backend().userByPhone(phone);
        assertEquals(openid, user.qq);
        assertNull(user.wechat);
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        String phone = "13100000005";
        // The user is created only when missing; whatever password it had is replaced below.
        if (backend().userByPhone(phone) == null) {
            backend().addUser(phone, "123456");
        }
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.forget_btn));
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, next(login, ForgetPasswordActivity.class));
        smsCode(forget, phone);
        type(forget, R.id.password_et, "654321");
        type(forget, R.id.surepassword_et, "654321");
        click(forget.findViewById(R.id.regiter_btn));
        // A successful reset closes the screen itself, so the test waits for finishing instead of
        // a started activity.
        pumpUntil(forget::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", backend().userByPhone(phone).password);

        // The new password must work: logging in with it reaches MainActivity.
        next(logIn(phone, "654321"), MainActivity.class);
        assertEquals(phone, phoneOfToken());
    }

    @Test
    public void updateCheckOffersTheNewVersionAtStartAndInAbout() {
        loggedIn("13100000006");
        String apk = backend().baseUrl() + "/app.apk";
        // The backend now reports version 2 with this APK link; the finally block sets it back to
        // version 1 so later tests see no update dialog.
        backend().setVersion(2, apk);
        try {
            MainActivity main = open(MainActivity.class, null);
            // The dialog appears only after the start-up version check answers, hence the pump.
            pumpUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("版本更新提示", shadowOf(dialog).getTitle().toString());
            // Accepting enqueues one download request with the DownloadManager.
            click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
            assertEquals(1, downloads.getRequestCount());

            // The About screen's update button must enqueue a second request for the same link;
            // the count is read from the shadow taken at main, and request index 1 is the second
            // of the two.
            SettingActivity setting = open(SettingActivity.class, null);
            click(setting.findViewById(R.id.about_tv));
            AboutActivity about = open(AboutActivity.class, next(setting, AboutActivity.class));
            click(about.findViewById(R.id.update_btn));
            pumpUntil(() -> downloads.getRequestCount() == 2);
            assertEquals(apk, shadowOf(downloads.getRequest(1)).getUri().toString());
        } finally {
            backend().setVersion(1, null);
        }
    }
}
