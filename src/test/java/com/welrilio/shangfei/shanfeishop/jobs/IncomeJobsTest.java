/*
 * Drives the earnings, invitee and apprentice screens end to end against the in-process backend,
 * with no network: each test creates users and activity through backend calls, opens the screen
 * from the Mine page or builds it directly, pumps the main looper until the asynchronous answer is
 * on screen, then checks the text views. register() links a new user to an inviter, which is what
 * produces the invite earnings and the invitee and apprentice rows. The helpers shared with
 * DakaJobsTest (join, call, fromMine, next, text) do the joining, check-ins and navigation.
 */
package com.welrilio.shangfei.shanfeishop.jobs;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.TestBackend;
import com.welrilio.shangfei.shanfeishop.ui.AllGetActivity;
import com.welrilio.shangfei.shanfeishop.ui.GetStudyActivity;
import com.welrilio.shangfei.shanfeishop.ui.MyGetActivity;
import com.welrilio.shangfei.shanfeishop.ui.MyWelcomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

import static com.welrilio.shangfei.shanfeishop.TestBackend.click;
import static com.welrilio.shangfei.shanfeishop.TestBackend.pumpUntil;
import static com.welrilio.shangfei.shanfeishop.jobs.DakaJobsTest.call;
import static com.welrilio.shangfei.shanfeishop.jobs.DakaJobsTest.fromMine;
import static com.welrilio.shangfei.shanfeishop.jobs.DakaJobsTest.join;
import static com.welrilio.shangfei.shanfeishop.jobs.DakaJobsTest.next;
import static com.welrilio.shangfei.shanfeishop.jobs.DakaJobsTest.scrollToEnd;
import static com.welrilio.shangfei.shanfeishop.jobs.DakaJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12, jobs 8-10: earnings, invitees and apprentices. */
@RunWith(RobolectricTestRunner.class)
public class IncomeJobsTest {

    /** Registers the phone with the invite code, as the invite page does (sendSms, then register). */
    private static Backend.User register(String phone, Backend.User inviter) {
        // The SMS code has to be requested first, because register needs the code the backend last
        // sent to this phone, read back through lastSms.
        TestBackend.form("/home/index/sendSms", "mobile", phone, "type", "register");
        String code = TestBackend.backend().lastSms(phone);
        // The inviter's numeric id is sent as the invite code, and the assertion fails the test at
        // once if the backend refuses the registration.
        assertTrue(TestBackend.form("/home/index/register", "mobile", phone, "code", code, "password", "123456",
                "invite_code", String.valueOf(inviter.id)).get("status").getAsBoolean());
        return TestBackend.backend().userByPhone(phone);
    }

    @Test
    public void earningsTotalAndEachOfTheFourTypes() {
        // Builds one user's earnings of all four kinds: an own check-in, an own invite, an
        // invitee's check-in and an invitee's own invite.
        Backend.User me = TestBackend.loggedIn("13400000011");
        join(me, 1);
        call(me, "daka", "daka_type", 1);                      // mine: 0.05 at 阅非
        Backend.User friend = register("13400000012", me);     // my invite: 1.00
        join(friend, 2);
        call(friend, "daka", "daka_type", 2);                  // my friend's check-in: 0.01 at 有道
        register("13400000013", friend);                        // my friend's invite: 0.50
        MyGetActivity hub = fromMine(R.id.mine_get, MyGetActivity.class);
        // The hub total is the sum of the four rows below: 0.05 + 0.01 + 1.00 + 0.50 = 1.56.
        pumpUntil(() -> text(hub, R.id.shouyi_money).equals("1.56"));

        // The entries and expected rows are kept in the same order, so entry i leads to list type
        // i + 1.
        int[] entries = {R.id.my_daka_get, R.id.company_daka_get, R.id.my_welcome_get, R.id.company_welcome_get};
        String[][] expected = {{"我的打卡收益", "¥0.05", "¥0.00", "¥0.05", "阅非"},
                {"好友打卡收益", "¥0.00", "¥0.01", "¥0.01", "有道"},     // title, 阅非 and 有道 totals, the row
                {"我的邀请收益", "¥0.00", "¥0.00", "¥1.00", ""}, {"好友邀请收益", "¥0.00", "¥0.00", "¥0.50", ""}};
        for (int i = 0; i < 4; i++) {
            Intent next = next(hub.findViewById(entries[i]), AllGetActivity.class);
            // Each entry passes its position plus one as the type extra, so the list screen knows
            // which of the four earnings to show.
            assertEquals(i + 1, next.getIntExtra("type", 0));
            AllGetActivity list = Robolectric.buildActivity(AllGetActivity.class, next).setup().get();
            ListView rows = list.findViewById(R.id.get_rfv);
            pumpUntil(() -> rows.getChildCount() == 1);
            assertEquals(expected[i][0], text(list, R.id.basic_title));
            // The total line is the same on every tab, since it is the sum of all four kinds and
            // not only the kind that tab lists.
            assertEquals("总收益：¥1.56", text(list, R.id.all_get_tv));
            assertEquals(expected[i][1], text(list, R.id.yufei_get_tv));
            assertEquals(expected[i][2], text(list, R.id.youdao_get_tv));
            assertEquals(expected[i][3], text(rows.getChildAt(0), R.id.money_get));
            assertEquals(expected[i][4], text(rows.getChildAt(0), R.id.type_get));
        }
    }

    @Test
    public void earningsLoadMoreUntilTheEnd() {
        Backend.User me = TestBackend.loggedIn("13400000014");
        join(me, 1);
        // Shifting the clock one day after each check-in lets a second check-in count on each day,
        // which gives twelve rows.
        for (int day = 0; day < 12; day++) {                  // twelve days of check-ins: twelve rows
            call(me, "daka", "daka_type", 1);
            TestBackend.backend().shiftDays(1);
        }
        // Puts the clock back so later steps see the original date.
        TestBackend.backend().shiftDays(-12);
        MyGetActivity hub = fromMine(R.id.mine_get, MyGetActivity.class);
        Intent next = next(hub.findViewById(R.id.my_daka_get), AllGetActivity.class);
        AllGetActivity list = Robolectric.buildActivity(AllGetActivity.class, next).setup().get();
        ListView rows = list.findViewById(R.id.get_rfv);
        // The first page stops at ten rows of the twelve, while the total already covers all
        // twelve: 12 × 0.05 = 0.60.
        pumpUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 10);
        assertEquals("总收益：¥0.60", text(list, R.id.all_get_tv));
        scrollToEnd(rows);
        // The second page brings the last two rows, and the loading footer has to be gone once it
        // has been added.
        pumpUntil(() -> rows.getAdapter().getCount() == 12 && rows.getFooterViewsCount() == 0);
        // A scroll after the last row asks for one more page; that page is empty and must not
        // leave a footer behind.
        scrollToEnd(rows);                                       // an empty page: no more
        pumpUntil(() -> rows.getFooterViewsCount() == 0);
        scrollToEnd(rows);
        assertEquals(0, rows.getFooterViewsCount());
    }

    @Test
    public void inviteesCountAndList() {
        Backend.User me = TestBackend.loggedIn("13400000021");
        register("13400000022", me);
        register("13400000023", me);
        MyWelcomActivity invites = fromMine(R.id.mine_welcome, MyWelcomActivity.class);
        ListView rows = invites.findViewById(R.id.welcome_ll);
        // The list runs newest first, so 0023 comes before 0022.
        pumpUntil(() -> rows.getChildCount() == 2);
        assertEquals("邀请总人数：2", text(invites, R.id.welcome_all_tv));
        assertEquals("用户0023", text(rows.getChildAt(0), R.id.name_tv));
        assertEquals("用户0022", text(rows.getChildAt(1), R.id.name_tv));
        // The time has to be shown to the minute, in the form year-month-day hour:minute.
        assertTrue(text(rows.getChildAt(0), R.id.time_tv).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void apprenticesCountEarningsQrCodeCopyIdAndShare() {
        Backend.User me = TestBackend.loggedIn("13400000031");
        register("13400000032", me);
        GetStudyActivity study = fromMine(R.id.mine_study, GetStudyActivity.class);
        pumpUntil(() -> text(study, R.id.study_persen_count).equals("1人"));
        // The one apprentice's invite gave this user 1.00, the same invite earning as in the first
        // test.
        assertEquals("1.00元", text(study, R.id.study_income_count));
        ImageView qr = study.findViewById(R.id.study_img_qrcode);
        pumpUntil(() -> {                       // Picasso hands its results over in batches, 200 ms apart
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return qr.getDrawable() instanceof BitmapDrawable;
        });

        // Tapping the ID text puts this user's id on the clipboard as plain text and confirms it
        // with a toast.
        click(study.findViewById(R.id.study_text_qrcode));
        ClipboardManager clipboard = (ClipboardManager) study.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(me.id), clipboard.getText().toString());
        assertEquals("推广ID复制成功！", ShadowToast.getTextOfLatestToast());

        click(study.findViewById(R.id.study_share_url));
        ShareAction share = ShareAction.getLastShare();
        // The shared text is the invite page link, with this user's id as the code, sent to
        // WeChat.
        assertEquals(TestBackend.backend().baseUrl() + "/home/index/invite?code=" + me.id, share.getText());
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals("链接分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitesAndEarningsDialogsGoWithNoNetworkAndNoReloadAfterLeaving() {
        TestBackend.loggedIn("13400000041");
        ActivityController<MyWelcomActivity> invites = Robolectric.buildActivity(MyWelcomActivity.class).setup();
        // The first load has to close its progress dialog once it has been answered.
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        invites.get().onRefresh();                                         // pulled down: a reload 1.6 s later
        invites.destroy();
        Intent mine = new Intent().putExtra("type", 1);
        ActivityController<AllGetActivity> earnings = Robolectric.buildActivity(AllGetActivity.class, mine).setup();
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        earnings.get().onRefresh();
        earnings.destroy();
        int shown = ShadowDialog.getShownDialogs().size();
        // Two seconds is longer than the 1.6 s reload delay, so both scheduled reloads would have
        // run by now; the dialog count must not grow after the screens are destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());       // no dialog on a left screen

        // Offline, each screen's load fails, and the loading dialog still has to be dismissed
        // rather than left showing.
        TestBackend.offline();
        Robolectric.buildActivity(MyWelcomActivity.class).setup();
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        Robolectric.buildActivity(AllGetActivity.class, mine).setup();
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
