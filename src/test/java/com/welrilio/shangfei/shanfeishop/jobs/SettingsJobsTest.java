/*
 * Drives the settings-side screens under Robolectric against an in-process backend. Each test logs
 * a user in with shared helpers, opens a screen, clicks and types on its real views, and follows
 * each started intent to the next activity. It then checks both the visible text or toast and the
 * backend's stored user or feedback record. Screens that answer for a result are bridged by
 * returnResult, which waits for the child to finish and replays its result into the parent. png
 * writes real image files into the app's cache so pickers and uploads get decodable input, and
 * shown reads the fragment manager to tell which home tab is up.
 */
package com.welrilio.shangfei.shanfeishop.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.jaiky.imagespickers.ImageSelectorActivity;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.TestBackend;
import com.welrilio.shangfei.shanfeishop.fragment.RedPacketFragment;
import com.welrilio.shangfei.shanfeishop.fragment.WalletFragment;
import com.welrilio.shangfei.shanfeishop.ui.ConnecttionOurActivity;
import com.welrilio.shangfei.shanfeishop.ui.CountActivity;
import com.welrilio.shangfei.shanfeishop.ui.CustomQuestionActivity;
import com.welrilio.shangfei.shanfeishop.ui.LoginActivity;
import com.welrilio.shangfei.shanfeishop.ui.MainActivity;
import com.welrilio.shangfei.shanfeishop.ui.MineActivity;
import com.welrilio.shangfei.shanfeishop.ui.PersonMessageActivity;
import com.welrilio.shangfei.shanfeishop.ui.SettingActivity;
import com.welrilio.shangfei.shanfeishop.ui.SexActivity;
import com.welrilio.shangfei.shanfeishop.ui.SpishActivity;
import com.welrilio.shangfei.shanfeishop.ui.SugesstionActivity;
import com.welrilio.shangfei.shanfeishop.ui.UpdateNameActivity;
import com.welrilio.shangfei.shanfeishop.ui.UpdatePasswordActivity;
import com.welrilio.shangfei.shanfeishop.ui.UpdatePhoneActivity;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static com.welrilio.shangfei.shanfeishop.TestBackend.next;
import static com.welrilio.shangfei.shanfeishop.TestBackend.open;
import static com.welrilio.shangfei.shanfeishop.TestBackend.text;
import static com.welrilio.shangfei.shanfeishop.TestBackend.backend;
import static com.welrilio.shangfei.shanfeishop.TestBackend.click;
import static com.welrilio.shangfei.shanfeishop.TestBackend.loggedIn;
import static com.welrilio.shangfei.shanfeishop.TestBackend.pumpUntil;
import static com.welrilio.shangfei.shanfeishop.TestBackend.texts;
import static com.welrilio.shangfei.shanfeishop.jobs.AccountJobsTest.logIn;
import static com.welrilio.shangfei.shanfeishop.jobs.AccountJobsTest.smsCode;
import static com.welrilio.shangfei.shanfeishop.jobs.AccountJobsTest.token;
import static com.welrilio.shangfei.shanfeishop.jobs.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10, jobs 6-11: profile, password change, logout, feedback, FAQ and contact, home tabs and the user centre. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /** Hands the finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity parent, Intent request, Activity child) {
        // The child sets its result before or while it finishes, so the test waits for isFinishing
        // first; reading the result code and intent any earlier could pick up a result that was
        // not yet set.
        pumpUntil(child::isFinishing);
        // receiveResult on the parent's shadow delivers the child's code and intent to the
        // parent's onActivityResult under the same request intent, so the parent updates as it
        // would after a real return.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Writes an 80x60 ARGB_8888 bitmap as PNG into the cache directory under the given name,
     * overwriting any earlier file of that name, and returns it; the quality of 100 has no effect
     * on PNG output.
     */
    static File png(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Goes through the user centre's profile row rather than opening the profile directly, so
     * every caller also checks that the row starts PersonMessageActivity; the profile is built
     * from the intent that click started.
     */
    static PersonMessageActivity openProfile() {
        MineActivity mine = open(MineActivity.class, null);
        click(mine.findViewById(R.id.mine_person));
        return open(PersonMessageActivity.class, next(mine, PersonMessageActivity.class));
    }

    @Test
    public void profileShowsAndChangesNicknameAndSex() {
        Backend.User user = loggedIn("13100000011");
        PersonMessageActivity profile = openProfile();
        // The profile fills its fields from a server answer, so the test waits for the phone field
        // before it reads the name and sex, which are the values this fresh user is expected to
        // carry.
        pumpUntil(() -> text(profile, R.id.phone_tv).equals("13100000011"));
        assertEquals("用户0011", text(profile, R.id.user_name));
        assertEquals("男", text(profile, R.id.sex_tv));

        click(profile.findViewById(R.id.nick_name_btn));
        Intent request = next(profile, UpdateNameActivity.class);
        UpdateNameActivity name = open(UpdateNameActivity.class, request);
        // A save with an empty nickname must only toast and leave the screen open; only the second
        // click, after typing, saves and finishes the screen.
        click(name.findViewById(R.id.basic_top_right));
        assertEquals("请输入您的昵称！", ShadowToast.getTextOfLatestToast());
        type(name, R.id.nick_name_et, "红包达人");
        click(name.findViewById(R.id.basic_top_right));
        // The profile must take the new name from the returned result, and the backend user object
        // must change as well, so both the screen and the stored record are checked.
        returnResult(profile, request, name);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("红包达人", text(profile, R.id.user_name));
        assertEquals("红包达人", user.nickname);

        click(profile.findViewById(R.id.sex_btn));
        request = next(profile, SexActivity.class);
        SexActivity sex = open(SexActivity.class, request);
        // Sex is kept as a code: choosing woman must store "2" on the backend user while the
        // profile shows "女".
        click(sex.findViewById(R.id.woman_tv));
        click(sex.findViewById(R.id.basic_top_right));
        returnResult(profile, request, sex);
        assertEquals("女", text(profile, R.id.sex_tv));
        assertEquals("2", user.sex);

        // With the network off, a freshly opened profile shows a loading dialog; the test passes
        // only if the failed request still dismisses it.
        TestBackend.offline(); // no network: the profile's loading dialog still goes
        open(PersonMessageActivity.class, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        pumpUntil(() -> !loading.isShowing());
    }

    @Test
    public void profileChangesPhoneAndAvatar() throws IOException {
        Backend.User user = loggedIn("13100000012");
        PersonMessageActivity profile = openProfile();
        pumpUntil(() -> text(profile, R.id.phone_tv).equals("13100000012"));

        click(profile.findViewById(R.id.phone_btn));
        Intent request = next(profile, UpdatePhoneActivity.class);
        UpdatePhoneActivity phone = open(UpdatePhoneActivity.class, request);
        // smsCode fills in the new number and its verification code on the phone screen; over_btn
        // then submits, and the backend must afterwards find the same user under the new number.
        smsCode(phone, "13100000022");
        click(phone.findViewById(R.id.over_btn));
        returnResult(profile, request, phone);
        assertEquals("13100000022", text(profile, R.id.phone_tv));
        assertEquals(user, backend().userByPhone("13100000022"));

        click(profile.findViewById(R.id.update_img));
        // The avatar button must start a system ACTION_PICK; the test answers it with a file URI
        // pointing to a freshly written 80x60 PNG.
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("photo.png"))));
        pumpUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The image check runs on a second profile, so the avatar has to come back from the server
        // and not from the first screen's own state.
        ImageView head = openProfile().findViewById(R.id.head_img);  // reopened: the uploaded 50x50 crop
        pumpUntil(() -> {
            // idleFor moves the paused main looper's clock forward 200 ms on every check, so
            // delayed image-loading work gets to run; a bitmap 50 pixels wide shows the 80-pixel
            // upload came back cropped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return head.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 50;
        });
    }

    @Test
    public void passwordChangeLogsOutAndTheNewPasswordLogsIn() {
        Backend.User user = loggedIn("13100000013");
        SettingActivity setting = open(SettingActivity.class, null);
        // The password form is reached through settings, then the account screen, then the
        // password row, each screen built from the intent the click before it started.
        click(setting.findViewById(R.id.count_tv));
        CountActivity count = open(CountActivity.class, next(setting, CountActivity.class));
        click(count.findViewById(R.id.password_tv));
        UpdatePasswordActivity update = open(UpdatePasswordActivity.class, next(count, UpdatePasswordActivity.class));
        // The test expects "123456" to be this user's current password; the new password is typed
        // twice and both entries match.
        type(update, R.id.old_password, "123456");
        type(update, R.id.new_password, "abcdef");
        type(update, R.id.rnew_password, "abcdef");
        click(update.findViewById(R.id.update_btn));

        // A successful change must start the login screen, toast, clear the saved token and store
        // the new password; logging in with it must then reach the home screen.
        next(update, LoginActivity.class);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", token());
        assertEquals("abcdef", user.password);
        next(logIn("13100000013", "abcdef"), MainActivity.class);
    }

    @Test
    public void logoutClearsTheTokenAndOpensLogin() {
        loggedIn("13100000014");
        SettingActivity setting = open(SettingActivity.class, null);
        // Logout is checked the same way as a password change: the login screen is started and the
        // saved token is empty.
        click(setting.findViewById(R.id.login_out_tv));
        next(setting, LoginActivity.class);
        assertEquals("", token());
    }

    @Test
    public void feedbackSendsTheTextAndThreeImages() throws IOException {
        Backend.User user = loggedIn("13100000015");
        SettingActivity setting = open(SettingActivity.class, null);
        click(setting.findViewById(R.id.sugess_tv));
        SugesstionActivity feedback = open(SugesstionActivity.class, next(setting, SugesstionActivity.class));
        type(feedback, R.id.sugest_content, "太慢了");
        // With text typed but no images and no supplement, the submit is refused with a toast and
        // nothing is sent.
        click(feedback.findViewById(R.id.upload_to));
        assertEquals("请正确填写反馈信息后重试！！", ShadowToast.getTextOfLatestToast());

        click(feedback.findViewById(R.id.upload_pic));
        // The library picker returns its selection as a string list under "select_result"; three
        // real PNG paths are passed so the image list's adapter ends up with three items.
        Intent picker = next(feedback, ImageSelectorActivity.class);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            paths.add(png("feedback" + i + ".png").getPath());
        }
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        assertEquals(3, ((RecyclerView) feedback.findViewById(R.id.sugget_image_list)).getAdapter().getItemCount());
        type(feedback, R.id.sugest_content, "红包广告的图片加载有点慢");
        type(feedback, R.id.suggest_choice, "安卓手机");
        // The counter shows the content's length over the 200-character limit: the content typed
        // last has 12 characters, giving "12/200".
        assertEquals("12/200", text(feedback, R.id.text_length));
        click(feedback.findViewById(R.id.upload_to));

        pumpUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The newest feedback is the last entry in the backend's list; it must carry the user id,
        // the text, the supplement and all three uploaded files.
        List<JsonObject> all = backend().feedback();
        JsonObject sent = all.get(all.size() - 1);
        assertEquals(user.id, sent.get("user_id").getAsInt());
        assertEquals("红包广告的图片加载有点慢", sent.get("opinion").getAsString());
        assertEquals("安卓手机", sent.get("supplement").getAsString());
        assertEquals(3, sent.getAsJsonArray("files").size());
    }

    @Test
    public void faqAndContactOpenAndTheCallButtonDials() {
        // No user is logged in here: the FAQ and contact screens open from the user centre without
        // a token.
        MineActivity mine = open(MineActivity.class, null);
        click(mine.findViewById(R.id.mine_setting));
        SettingActivity setting = open(SettingActivity.class, next(mine, SettingActivity.class));
        click(setting.findViewById(R.id.answer_tv));
        CustomQuestionActivity faq = open(CustomQuestionActivity.class, next(setting, CustomQuestionActivity.class));
        // texts is applied to the whole decor view, so the check finds the question wherever the
        // FAQ list places it.
        assertTrue(texts(faq.getWindow().getDecorView()).contains("怎样抢红包？"));

        // Contact is opened from the same user-centre screen built above, not from settings.
        click(mine.findViewById(R.id.mine_connection));
        ConnecttionOurActivity contact = open(ConnecttionOurActivity.class, next(mine, ConnecttionOurActivity.class));
        click(contact.findViewById(R.id.call_btn));
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data must be "tel:" plus exactly the number the screen shows, which
        // ties the displayed number to the dialled one.
        assertEquals("tel:" + text(contact, R.id.phone_tv), dial.getDataString());
    }

    /**
     * Returns true when any fragment in the main activity's support fragment manager is of the
     * given type, subclasses included, and visible; with no fragments it returns false. A tab that
     * is hidden rather than removed fails isVisible, so this tells which tab is on screen.
     */
    static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void homeTabsSwitchAndWithoutATokenOpenTheSplash() {
        loggedIn("13100000016");
        MainActivity main = open(MainActivity.class, null);
        // Home opens on the red-packet tab; each tab click must show its own fragment and hide the
        // other.
        assertTrue(shown(main, RedPacketFragment.class));
        click(main.findViewById(R.id.home_wallet));
        assertTrue(shown(main, WalletFragment.class) && !shown(main, RedPacketFragment.class));
        click(main.findViewById(R.id.home_red_packet));
        assertTrue(shown(main, RedPacketFragment.class) && !shown(main, WalletFragment.class));

        // Clearing the token in the "login" preferences makes a new home screen start login at
        // once. Its wallet tab then starts SpishActivity instead of switching tabs.
        new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "login").setToken("");
        MainActivity guest = open(MainActivity.class, null);
        next(guest, LoginActivity.class);
        click(guest.findViewById(R.id.home_wallet));
        next(guest, SpishActivity.class);
    }
}
