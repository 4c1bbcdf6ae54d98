/*
 * Robolectric tests for the check-in centre: UserActivity opened from MineActivity, a dialog
 * picking the 阅非 or 有道 centre, payment in PayActvityActivity, records in PersonActivity, rankings
 * in PaiHangBanActivity and the invite share. Helpers prepare state straight through the backend
 * API with call and join, navigate with fromMine, openCentre and next, and drive ListView paging
 * with scrollToEnd. Tests read and change Backend.User fields such as balance, which the backend
 * also updates. Tests that move the backend clock with shiftDays move it back afterwards, and
 * PayTask's paid flag is reset after every test.
 */
package com.welrilio.shangfei.shanfeishop.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.TestBackend;
import com.welrilio.shangfei.shanfeishop.ui.MineActivity;
import com.welrilio.shangfei.shanfeishop.ui.PaiHangBanActivity;
import com.welrilio.shangfei.shanfeishop.ui.PayActvityActivity;
import com.welrilio.shangfei.shanfeishop.ui.PersonActivity;
import com.welrilio.shangfei.shanfeishop.ui.UserActivity;
import com.welrilio.shangfei.shanfeishop.utils.TimeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import backend.Backend;

import static com.welrilio.shangfei.shanfeishop.TestBackend.click;
import static com.welrilio.shangfei.shanfeishop.TestBackend.pumpUntil;
import static com.welrilio.shangfei.shanfeishop.TestBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12, job 7: the check-in centre (join, check in, records, rankings, invite share). */
@RunWith(RobolectricTestRunner.class)
public class DakaJobsTest {

    /**
     * Runs after every test, so a paid flag set by one test cannot change the payment outcome of
     * the next.
     */
    @After
    public void tearDown() {
        PayTask.setPaid(false);
    }

    static String text(View root, int id) {
        // The view must exist and be a TextView; otherwise the lookup or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Setup: the user's own api call, with a token of its own. */
    static JsonObject call(Backend.User user, String api, Object... keyValues) {
        // keyValues alternates key and value, so an odd count throws at keyValues[i + 1]. Every
        // value is sent as a string, so the int 1 becomes "1".
        JsonObject data = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            data.addProperty((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        }
        // tokenFor(user) gives the call its own token, so the setup does not depend on the app's
        // logged-in session.
        return TestBackend.api(api, TestBackend.backend().tokenFor(user), data);
    }

    /** Joins the centre (type 1 阅非, 2 有道) with one share paid from the wallet. */
    static void join(Backend.User user, int type) {
        // One share costs 1, so the balance is raised by exactly that much first and the user ends
        // with the same balance after paying.
        user.balance += 1;
        assertTrue(call(user, "WalletPayment", "daka_type", type, "join_num", 1, "pay_type", "wallet_pay")
                .get("status").getAsBoolean());
    }

    /** The user scrolls the list down to its last row and lets go. */
    static void scrollToEnd(ListView list) {
        // Selecting the last row and idling lets the list lay that row out before the scroll state
        // is reported.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** MineActivity, tap the row, and the screen it opens. */
    static <T extends Activity> T fromMine(int row, Class<T> screen) {
        // setup() takes the screen through create, start, resume and visible, so its rows can be
        // clicked.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        return Robolectric.buildActivity(screen, next(mine.findViewById(row), screen)).setup().get();
    }

    /** MineActivity → 打卡 → UserActivity; picks the centre in the dialog (net_btn 阅非, youdao_btn 有道). */
    private static View openCentre(Backend.User me, int centreButton) {
        // Opening UserActivity shows the centre-choice dialog, so the button is looked up in the
        // latest dialog rather than in the activity.
        UserActivity user = fromMine(R.id.mine_daka, UserActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(centreButton));
        View centre = user.findViewById(R.id.daka_srl);
        // The user's nickname appears only once the centre data has arrived, so the returned view
        // is fully loaded.
        pumpUntil(() -> text(centre, R.id.name_tv).equals(me.nickname));
        return centre;
    }

    /** Taps the button and returns the intent of the screen it opens, which must be the one named. */
    static Intent next(View button, Class<? extends Activity> screen) {
        click(button);
        // getNextStartedActivity returns the oldest intent not yet taken, so each call checks
        // exactly the screen this click started; it is null if nothing started, and the next line
        // then throws.
        Intent next = shadowOf((Activity) button.getContext()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void joinByWalletPaymentThenCheckIn() {
        Backend.User me = TestBackend.loggedIn("13400000001");
        // recreate() imitates a configuration change; exactly one fragment afterwards shows that
        // recreation does not add a second centre on top of the first.
        UserActivity turned = Robolectric.buildActivity(UserActivity.class).setup().recreate().get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().size()); // one centre after a turn
        View centre = openCentre(me, R.id.net_btn);
        assertEquals("阅非打卡中心", text(centre, R.id.title));
        assertEquals("参与打卡", text(centre, R.id.daka_btn));
        // A newly logged-in user starts with a balance of 0.
        assertEquals("钱包金额：¥0.00", text(centre, R.id.daka_mengy));

        Intent payIntent = next(centre.findViewById(R.id.daka_btn), PayActvityActivity.class);
        assertEquals(1, payIntent.getIntExtra("daka_type", 0));
        // The share count travels as the string "1", not as an int.
        assertEquals("1", payIntent.getStringExtra("join_number"));
        PayActvityActivity pay = Robolectric.buildActivity(PayActvityActivity.class, payIntent).setup().get();
        click(pay.findViewById(R.id.money_package));
        // With a balance of 0 the wallet payment of 1 fails first.
        pumpUntil(() -> "钱包打卡失败:余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        me.balance = 5;                                       // topped up meanwhile
        click(pay.findViewById(R.id.money_package));
        pumpUntil(() -> "钱包打卡成功".equals(ShadowToast.getTextOfLatestToast()));
        // 5 minus one share of 1 leaves 4.
        assertEquals(4.0, me.balance, 1e-9);
        click(pay.findViewById(R.id.cancle_btn));
        // Cancel closes the payment screen.
        assertTrue(pay.isFinishing());

        click(centre.findViewById(R.id.to_person));           // 切换: choose the centre again, it reloads
        click(ShadowDialog.getLatestDialog().findViewById(R.id.net_btn));
        // The button now reads 打卡 because the user has joined but has not yet checked in today.
        pumpUntil(() -> text(centre, R.id.daka_btn).equals("打卡"));
        assertEquals("钱包金额：¥4.00", text(centre, R.id.daka_mengy));
        click(centre.findViewById(R.id.daka_btn));
        pumpUntil(() -> "打卡成功，奖励¥0.05".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已参与打卡", text(centre, R.id.daka_btn));
        // The check-in reward is 0.05, so the wallet goes from 4.00 to 4.05, and the reward is
        // logged as an income entry of kind my_daka_earning.
        assertEquals(4.05, me.balance, 1e-9);
        assertEquals("my_daka_earning", me.income.get(0).get("kind").getAsString());
    }

    @Test
    public void joinByAlipayOrWeChatStaysUnpaid() {
        Backend.User me = TestBackend.loggedIn("13400000002");
        me.balance = 50;
        View centre = openCentre(me, R.id.youdao_btn);
        assertEquals("有道打卡中心", text(centre, R.id.title));
        String[][] channels = {{"ali_pay", "支付已取消"}, {"wx_pay", "无法发起微信支付"}};
        for (String[] channel : channels) {
            click(centre.findViewById(R.id.daka_btn));
            Dialog shares = ShadowDialog.getLatestDialog();
            assertTrue(texts(shares.getWindow().getDecorView()).contains("有道打卡：每份1元"));
            // three_guige_btn picks a share size; its expected join_number is "10", and the order
            // below must cost "10.00" at 1 per share.
            click(shares.findViewById(R.id.three_guige_btn));
            Intent payIntent = next(shares.findViewById(R.id.sur_buy), PayActvityActivity.class);
            assertEquals(2, payIntent.getIntExtra("daka_type", 0));
            assertEquals("10", payIntent.getStringExtra("join_number"));
            PayActvityActivity pay = Robolectric.buildActivity(PayActvityActivity.class, payIntent).setup().get();
            click(pay.findViewById(channel[0].equals("ali_pay") ? R.id.ali_pay : R.id.wex_pay));
            pumpUntil(() -> channel[1].equals(ShadowToast.getTextOfLatestToast()));
            // An order for this user and channel must exist and stay pending (待支付);
            // findFirst().get() throws if none was created.
            JsonObject order = TestBackend.backend().orders().stream().filter(o -> o.get("user_id").getAsInt() == me.id
                    && channel[0].equals(o.get("channel").getAsString())).findFirst().get();
            assertEquals("10.00", order.get("money").getAsString());
            assertEquals("待支付", order.get("status").getAsString());
        }
        assertEquals("参与打卡", text(centre, R.id.daka_btn));   // reloaded on the payment screen's broadcast
        // Neither channel completes a payment, so the balance set to 50 above is untouched.
        assertEquals(50.0, me.balance, 1e-9);
    }

    @Test
    public void checkInRecordsLoadMoreUntilTheEnd() {
        Backend.User me = TestBackend.loggedIn("13400000003");
        join(me, 1);
        TestBackend.backend().shiftDays(12);                 // twelve days missed, then a check-in
        // The finally block moves the backend clock back even when an assertion fails, so later
        // tests see the normal date.
        try {
            call(me, "daka", "daka_type", 1);
            View centre = openCentre(me, R.id.net_btn);
            // Twelve skipped days and one check-in give one success and twelve failures.
            assertEquals("打卡成功：1次", text(centre, R.id.daka_yes_tv));
            assertEquals("打卡失败：12次", text(centre, R.id.daka_no_tv));
            assertEquals("已参与打卡", text(centre, R.id.daka_btn));

            Intent records = next(centre.findViewById(R.id.to_person_message), PersonActivity.class);
            assertEquals(1, records.getIntExtra("type", 0));
            PersonActivity person = Robolectric.buildActivity(PersonActivity.class, records).setup().get();
            ListView list = person.findViewById(R.id.daka_ll);
            pumpUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11);   // the header and a page
            assertTrue(texts(list).startsWith("连续打卡成功天数\n1(天)\n"));
            // Child 0 is the header; child 1 is the newest record, today's success, and child 2
            // the day before it, a failure.
            assertEquals("成功", text(list.getChildAt(1), R.id.stadus));
            assertEquals("失败", text(list.getChildAt(2), R.id.stadus));
            assertEquals("阅非打卡记录", text(person, R.id.basic_title));
            scrollToEnd(list);
            // Thirteen records at ten per page: the second page adds the last three (header plus
            // 13 makes 14), and the footer is removed once they arrive.
            pumpUntil(() -> list.getAdapter().getCount() == 14 && list.getFooterViewsCount() == 0);
            scrollToEnd(list);                                 // an empty page: no more
            pumpUntil(() -> list.getFooterViewsCount() == 0);
            // A further scroll after the end must not add a loading footer again.
            scrollToEnd(list);
            assertEquals(0, list.getFooterViewsCount());
        } finally {
            TestBackend.backend().shiftDays(-12);
        }
    }

    @Test
    public void rankingsByDaysInvitesAndTime() {
        Backend.User me = TestBackend.loggedIn("13400000004");
        join(me, 2);
        // Three check-ins on three following days; moving the clock back by 3 then makes the first
        // check-in day today again.
        for (int day = 0; day < 3; day++) {
            call(me, "daka", "daka_type", 2);
            TestBackend.backend().shiftDays(1);
        }
        TestBackend.backend().shiftDays(-3);
        // Two users invited by this user make this user's invite count 2.
        TestBackend.backend().addUser("13400000005", "123456").inviter = me.id;
        TestBackend.backend().addUser("13400000006", "123456").inviter = me.id;
        View centre = openCentre(me, R.id.youdao_btn);
        Intent rankIntent = next(centre.findViewById(R.id.to_rank_btn), PaiHangBanActivity.class);
        assertEquals(2, rankIntent.getIntExtra("type", 0));
        PaiHangBanActivity rank = Robolectric.buildActivity(PaiHangBanActivity.class, rankIntent).setup().get();
        ListView list = rank.findViewById(R.id.rank_ll);
        assertEquals("有道排行榜", text(rank, R.id.basic_title));
        assertEquals("打卡天数", text(rank, R.id.number_tv));
        pumpUntil(() -> list.getChildCount() > 0);
        assertEquals("3", text(list.getChildAt(0), R.id.rank_time));
        // The first row carries the rank image and shows 3 check-in days.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.rank_img).getVisibility());

        click(rank.findViewById(R.id.rank_btn));
        // A tab switch reloads 0.1 s later, so the clock is moved 100 ms before the header label
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("邀请人数", text(rank, R.id.number_tv));
        pumpUntil(() -> list.getChildCount() > 0 && text(list.getChildAt(0), R.id.rank_time).equals("2"));

        click(rank.findViewById(R.id.news_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("打卡时间", text(rank, R.id.number_tv));
        long at = call(me, "dakaRecord", "daka_type", 2).getAsJsonObject("data").getAsJsonArray("record_data")
                .get(2).getAsJsonObject().get("load_time").getAsLong();      // today's, under the two later days'
        // The time is formatted with the same TimeUtils call the list is expected to use, so the
        // strings match exactly.
        String time = TimeUtils.getStrTime(String.valueOf(at));
        pumpUntil(() -> texts(list).contains(time));
    }

    @Test
    public void inviteFriendsSharesTheLinkWithItsImage() {
        Backend.User me = TestBackend.loggedIn("13400000007");
        View centre = openCentre(me, R.id.net_btn);
        click(centre.findViewById(R.id.welcome_person));
        // The invite link carries the user's id as its code, and the share image URL below uses
        // the same code.
        String link = TestBackend.backend().baseUrl() + "/home/index/invite?code=" + me.id;
        pumpUntil(() -> ShareAction.getLastShare() != null && link.equals(ShareAction.getLastShare().getUrl()));
        ShareAction share = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals("邀请您一起打卡赚红包", share.getTitle());
        assertEquals(TestBackend.backend().baseUrl() + "/static/qrcode.png?code=" + me.id, share.getImageUrl());
        assertFalse(share.getText().isEmpty());
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void centreRecordsAndRankingDialogsGoWithNoNetwork() {
        TestBackend.loggedIn("13400000008");
        UserActivity user = fromMine(R.id.mine_daka, UserActivity.class);
        // The network goes off after the choice dialog is shown but before a centre is picked, so
        // the centre's own load is the request that fails.
        TestBackend.offline();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.net_btn));
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(user.findViewById(R.id.welcome_person));                     // the invite share
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        for (Class<? extends Activity> screen : Arrays.asList(PersonActivity.class, PaiHangBanActivity.class)) {
            // Both screens get type 1, and each must close its spinner when its load fails.
            Robolectric.buildActivity(screen, new Intent().putExtra("type", 1)).setup();
            pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void leavingCentreRecordsOrRankingWithWorkPendingLeavesNothingBehind() {
        Backend.User me = TestBackend.loggedIn("13400000009");
        ActivityController<UserActivity> centre = Robolectric.buildActivity(UserActivity.class).setup();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.net_btn));   // its data on the way
        // The activity is destroyed while its centre data is still on the way.
        centre.destroy();
        ActivityController<UserActivity> pulled = Robolectric.buildActivity(UserActivity.class).setup();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.net_btn));
        pumpUntil(() -> text(pulled.get(), R.id.name_tv).equals(me.nickname));
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get().getSupportFragmentManager()
                .findFragmentById(R.id.user_frament)).onRefresh();          // pulled down: a reload 1.6 s later
        pulled.destroy();
        Intent one = new Intent().putExtra("type", 1);
        ActivityController<PersonActivity> records = Robolectric.buildActivity(PersonActivity.class, one).setup();
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // PersonActivity is itself the refresh listener; destroying it right after leaves the
        // reload pending.
        records.get().onRefresh();
        records.destroy();
        ActivityController<PaiHangBanActivity> rank = Robolectric.buildActivity(PaiHangBanActivity.class, one).setup();
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(rank.get().findViewById(R.id.rank_btn));                     // a reload 0.1 s later
        rank.destroy();
        // Shown dialogs are counted first; two seconds of clock cover the 1.6 s and 0.1 s delays,
        // so any late reload that opened a dialog would raise the count.
        int shown = ShadowDialog.getShownDialogs().size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());       // no dialog on a left screen
        TestBackend.pumpFor(1000);  // the answers come to no screen
    }
}
