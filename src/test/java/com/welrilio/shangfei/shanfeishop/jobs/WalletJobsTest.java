/*
 * Covers the wallet and account money flows under Robolectric. Each test seeds a logged-in backend
 * user's shares, balance, trend points or records, then builds screens directly or from the intent
 * the previous click started. Displayed values are checked against the backend's own API answers
 * and the user's fields. Some tests call the API directly to make withdrawals, red-packet
 * cash-outs or recharges first, so lists have known content. pullDown sends a synthetic drag to
 * start pull-to-refresh, and tearDown clears any share account a test set, so the next test starts
 * unbound.
 */
package com.welrilio.shangfei.shanfeishop.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.TestBackend;
import com.welrilio.shangfei.shanfeishop.ui.BandWeiXinActivity;
import com.welrilio.shangfei.shanfeishop.ui.ChongZhiActivity;
import com.welrilio.shangfei.shanfeishop.ui.MainActivity;
import com.welrilio.shangfei.shanfeishop.ui.MineActivity;
import com.welrilio.shangfei.shanfeishop.ui.MingXiActivity;
import com.welrilio.shangfei.shanfeishop.ui.MyCountActivity;
import com.welrilio.shangfei.shanfeishop.ui.MyWalletActivity;
import com.welrilio.shangfei.shanfeishop.ui.PayActvityActivity;
import com.welrilio.shangfei.shanfeishop.ui.RedPackageActivity;
import com.welrilio.shangfei.shanfeishop.ui.TiXianActivity;
import com.welrilio.shangfei.shanfeishop.ui.UserActivity;
import com.welrilio.shangfei.shanfeishop.ui.WithDrawRedPackageActivity;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.welrilio.shangfei.shanfeishop.TestBackend.text;
import static com.welrilio.shangfei.shanfeishop.TestBackend.click;
import static com.welrilio.shangfei.shanfeishop.TestBackend.pumpUntil;
import static com.welrilio.shangfei.shanfeishop.TestBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12, jobs 1-6: the wallet tab, red-packet withdrawal, my account and withdrawals, details, records, top up. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @After
    public void tearDown() {
        // Runs after every test, so an account set with setAccount, as the WeChat binding test
        // does, does not carry into later tests.
        UMShareAPI.clearAccounts();
    }

    /**
     * Builds a JsonObject from alternating key and value strings, all stored as strings; for
     * example data("money", "5") gives {"money":"5"}. No arguments give an empty object, and an
     * odd count throws on the last key.
     */
    private static JsonObject data(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    /**
     * Reads the saved token from the "login" preferences, so API calls made by the test act as the
     * user the screens are logged in as.
     */
    private static String token() {
        return new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "login").getToken();
    }

    /** A user's pull-down on the view: press, drag far down, let go. */
    private static void pullDown(View view) {
        // All events share t as down time and event time; y goes from 10 to 60 to 900 at a fixed x
        // of 50, a small move and then a long one before the lift, and the main looper is idled
        // afterwards so work posted on release runs.
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 900},
                {MotionEvent.ACTION_UP, 900}};
        for (int[] m : moves) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 50, m[1], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the home screen with whatever token is saved and switches it to the wallet tab.
     */
    private static MainActivity walletTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.home_wallet));
        return main;
    }

    @Test
    public void walletTabShowsAmountPriceCountAndTrend() {
        Backend.User user = TestBackend.loggedIn("13300000001");
        user.shares = 50;
        user.trend.clear();
        // Three points in date order: the chart must show the highest price as top_rate and the
        // lowest as botton_rate, the newest date in data_sixth, the oldest in data_fourth, hide
        // data_first, and plot exactly three entries.
        for (String[] p : new String[][]{{"05-01", "0.0101"}, {"05-02", "0.0105"}, {"05-03", "0.0110"}}) {
            user.trend.add(data("ctime", p[0], "stock_price", p[1]));
        }
        MainActivity main = walletTab();
        pumpUntil(() -> text(main, R.id.red_package_stroke_num).equals("50"));
        // The expected amount and price come from the same wallet API the screen uses, so the test
        // does not fix how the backend derives them. The amount is compared after a round trip
        // through double, so "5.00" is expected as "5.0".
        JsonObject wallet = TestBackend.api("wallet", token(), data()).getAsJsonObject("data");
        assertEquals(String.valueOf(Double.parseDouble(wallet.get("amount").getAsString())), text(main, R.id.red_package_amount));
        assertEquals(wallet.get("stock_price").getAsString(), text(main, R.id.red_package_stock_price));
        pumpUntil(() -> text(main, R.id.top_rate).length() > 0);
        assertEquals("0.0110", text(main, R.id.top_rate));
        assertEquals("0.0101", text(main, R.id.botton_rate));
        assertEquals("05-03", text(main, R.id.data_sixth));
        assertEquals("05-01", text(main, R.id.data_fourth));
        assertEquals(View.GONE, main.findViewById(R.id.data_first).getVisibility());
        assertEquals(3, ((LineChart) main.findViewById(R.id.chart))
                .getData().getDataSets().get(0).getEntries().size());
    }

    @Test
    public void withdrawRedPacketAmountIntoBalance() {
        Backend.User user = TestBackend.loggedIn("13300000002");
        user.shares = 100;
        user.balance = 1;
        MainActivity main = walletTab();
        pumpUntil(() -> text(main, R.id.red_package_stroke_num).equals("100"));
        // The amount is read before the cash-out; afterwards the shares must drop to 0 and the
        // balance must grow from 1 to 1 plus that amount.
        String amount = TestBackend.api("wallet", token(), data()).getAsJsonObject("data").get("amount").getAsString();
        click(main.findViewById(R.id.red_package_withDraw));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WithDrawRedPackageActivity.class.getName(), next.getComponent().getClassName());

        WithDrawRedPackageActivity withdraw = Robolectric.buildActivity(WithDrawRedPackageActivity.class, next).setup().get();
        pumpUntil(() -> text(withdraw, R.id.withdraw_red_amount).equals(amount));
        click(withdraw.findViewById(R.id.withdraw_red_btn));
        pumpUntil(() -> "提现成功，已转入余额".equals(ShadowToast.getTextOfLatestToast()));
        pumpUntil(() -> Double.parseDouble(text(withdraw, R.id.withdraw_red_amount)) == 0);
        assertEquals(0, user.shares);
        assertEquals(1 + Double.parseDouble(amount), user.balance, 1e-9);

        // The wallet tab behind the withdraw screen still shows the old amount until it refreshes;
        // a pull must then bring it down to "0.0".
        assertEquals(String.valueOf(Double.parseDouble(amount)), text(main, R.id.red_package_amount));
        pullDown(main.findViewById(R.id.refreshLayout));
        pumpUntil(() -> text(main, R.id.red_package_amount).equals("0.0"));
    }

    @Test
    public void withdrawToAlipayFromMyAccount() {
        Backend.User user = TestBackend.loggedIn("13300000003");
        user.balance = 50;
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        click(mine.findViewById(R.id.mine_count));
        Intent toCount = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyCountActivity.class.getName(), toCount.getComponent().getClassName());
        MyCountActivity count = Robolectric.buildActivity(MyCountActivity.class, toCount).setup().get();
        // A balance of 50 shows as "¥50.00", and the same value without the sign is passed to the
        // withdraw screen as the "count" extra.
        pumpUntil(() -> text(count, R.id.count_tv).equals("¥50.00"));
        click(count.findViewById(R.id.tixian_btn));
        Intent toTiXian = shadowOf(count).getNextStartedActivity();
        assertEquals(TiXianActivity.class.getName(), toTiXian.getComponent().getClassName());
        assertEquals("50.00", toTiXian.getStringExtra("count"));

        TiXianActivity tixian = Robolectric.buildActivity(TiXianActivity.class, toTiXian).setup().get();
        assertEquals("当前余额¥50.00元", text(tixian, R.id.all_money));
        // Checks run in order: an empty amount toasts first; with 12.5 entered and Alipay chosen,
        // two different account entries toast; only matching entries submit. 50 minus 12.5 leaves
        // 37.5, and the last draw record holds the account typed.
        click(tixian.findViewById(R.id.tixian_tv));
        assertEquals("请输入提现金额！", ShadowToast.getTextOfLatestToast());
        ((EditText) tixian.findViewById(R.id.jine_et)).setText("12.5");
        click(tixian.findViewById(R.id.ali_pay_ll));
        ((EditText) tixian.findViewById(R.id.ali_pay_et)).setText("pay@example.com");
        ((EditText) tixian.findViewById(R.id.repeate_ali_pay_et)).setText("pay@example.cn");
        click(tixian.findViewById(R.id.tixian_tv));
        assertEquals("两次输入的支付宝账号不一致！", ShadowToast.getTextOfLatestToast());
        ((EditText) tixian.findViewById(R.id.repeate_ali_pay_et)).setText("pay@example.com");
        click(tixian.findViewById(R.id.tixian_tv));
        pumpUntil(tixian::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals(37.5, user.balance, 1e-9);
        assertEquals("pay@example.com", user.draws.get(user.draws.size() - 1).get("account").getAsString());

        // The account screen is given the withdraw screen's result by hand and must refetch to
        // show "¥37.50".
        shadowOf(count).receiveResult(toTiXian, Activity.RESULT_OK, shadowOf(tixian).getResultIntent());
        pumpUntil(() -> text(count, R.id.count_tv).equals("¥37.50"));
    }

    @Test
    public void withdrawToWechatBindsItFirst() {
        Backend.User user = TestBackend.loggedIn("13300000004");
        user.balance = 20;
        // The withdraw screen is built directly with the "count" extra the account screen would
        // send.
        Intent intent = new Intent().putExtra("count", "20.00");
        ActivityController<TiXianActivity> c = Robolectric.buildActivity(TiXianActivity.class, intent).setup();
        TiXianActivity tixian = c.get();
        // Alipay is not chosen here, and for this user with no WeChat binding the submit must
        // start the binding screen instead of withdrawing.
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) tixian.findViewById(R.id.jine_et)).setText("5");
        click(tixian.findViewById(R.id.tixian_tv));
        Intent toBind = shadowOf(tixian).getNextStartedActivity();
        assertEquals(BandWeiXinActivity.class.getName(), toBind.getComponent().getClassName());
        // Pausing and stopping the withdraw screen mirrors it being covered by the binding screen;
        // the later restart and resume run its return path, where it reloads and finds the new
        // binding.
        c.pause().stop();

        // setAccount supplies the WeChat profile the share API hands to the binding screen; the
        // openid given here must end up stored on the user.
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, "wx-uid-4", "wx-openid-13300000004", "wx-union-4", "微信用户", "男", null);
        BandWeiXinActivity bind = Robolectric.buildActivity(BandWeiXinActivity.class, toBind).setup().get();
        click(bind.findViewById(R.id.band_weixin_tv));
        pumpUntil(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("wx-openid-13300000004", user.wechat);

        c.restart().resume();
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(tixian.findViewById(R.id.tixian_tv));
        pumpUntil(tixian::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // 20 minus the 5 withdrawn leaves 15, and the last draw must use the "wx_pay" channel.
        assertEquals(15, user.balance, 1e-9);
        assertEquals("wx_pay", user.draws.get(user.draws.size() - 1).get("channel").getAsString());
    }

    @Test
    public void changeDetailsListAllOutAndIn() {
        Backend.User user = TestBackend.loggedIn("13300000005");
        user.balance = 30;
        user.shares = 10;
        // An Alipay withdrawal of 5 and a cash-out of the 10 shares are made through the API
        // before any screen opens, so the details list has one outgoing and one incoming row.
        TestBackend.api("walletWithDraw", token(), data("channel", "ali_pay", "money", "5", "toUserAccount", "a@b.c"));
        TestBackend.api("redbagWithDraw", token(), data());
        MyCountActivity count = Robolectric.buildActivity(MyCountActivity.class).setup().get();
        TextView details = count.findViewById(R.id.basic_top_right);
        assertEquals("零钱明细", details.getText().toString());
        click(details);
        Intent next = shadowOf(count).getNextStartedActivity();
        assertEquals(MingXiActivity.class.getName(), next.getComponent().getClassName());

        MingXiActivity mingxi = Robolectric.buildActivity(MingXiActivity.class, next).setup().get();
        View list = mingxi.findViewById(R.id.mingxi_lv);
        pumpUntil(() -> texts(list).contains("提现到支付宝") && texts(list).contains("红包股提现"));
        assertTrue(texts(list).contains("-5.00元"));
        // The spending filter must drop the incoming cash-out and the receiving filter the
        // outgoing withdrawal; the test waits for each row to go because the list reloads after a
        // filter click.
        click(mingxi.findViewById(R.id.zhichu_btn));
        pumpUntil(() -> !texts(list).contains("红包股提现"));
        assertTrue(texts(list).contains("提现到支付宝"));
        click(mingxi.findViewById(R.id.recieve_btn));
        pumpUntil(() -> !texts(list).contains("提现到支付宝"));
        assertTrue(texts(list).contains("红包股提现"));
    }

    @Test
    public void walletRecordsWithdrawalsAndRecharges() {
        Backend.User user = TestBackend.loggedIn("13300000006");
        // A paid top-up of 40, a withdrawal of 7 and an unpaid recharge request of 20: only the
        // first two count, so the balance is 40 - 7 = 33, passed on as "33.00".
        TestBackend.backend().paidTopUp(user, 40);
        TestBackend.api("walletWithDraw", token(), data("channel", "ali_pay", "money", "7", "toUserAccount", "a@b.c"));
        TestBackend.api("walletRecharge", token(), data("channel", "ali_pay", "money", "20"));
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        click(mine.findViewById(R.id.mine_wallet));
        // The user centre starts the wallet screen only after some async work, so the test waits
        // until an intent has been started.
        pumpUntil(() -> shadowOf(mine).peekNextStartedActivity() != null);
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyWalletActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("33.00", next.getStringExtra("balance"));

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, next).setup().get();
        assertEquals("33.00", text(wallet, R.id.balance));
        View list = wallet.findViewById(R.id.recycleRecord);
        click(wallet.findViewById(R.id.extractRecord));
        pumpUntil(() -> texts(list).contains("提现成功"));
        assertTrue(texts(list).contains("¥7.00"));
        click(wallet.findViewById(R.id.rechagreRecord));
        pumpUntil(() -> texts(list).contains("充值记录"));
        assertTrue(texts(list).contains("¥40.00"));
        // The 20 recharge was only requested, never paid, so it must not appear in the records.
        assertFalse(texts(list).contains("¥20.00"));            // never paid
        assertFalse(texts(list).contains("提现成功"));
        click(wallet.findViewById(R.id.allRecord));
        pumpUntil(() -> texts(list).contains("全部记录"));
        // The full list must hold exactly two records, the withdrawal of -7.00 first and then the
        // top-up of +40.00, each as a title, a time made of digits, dashes, colons and spaces, and
        // an amount; the plus is escaped because it is a regex operator.
        assertTrue(texts(list), texts(list).matches("全部记录\n[-: 0-9]+\n¥-7.00\n全部记录\n[-: 0-9]+\n¥\\+40.00\n"));
    }

    @Test
    public void topUpOffersAlipayAndWechatAndStaysUnpaid() {
        Backend.User user = TestBackend.loggedIn("13300000007");
        user.balance = 3;
        Robolectric.buildActivity(UserActivity.class).setup().destroy();  // 打卡 opened and left before
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        click(mine.findViewById(R.id.mine_chongzhi));
        Intent toChongZhi = shadowOf(mine).getNextStartedActivity();
        assertEquals(ChongZhiActivity.class.getName(), toChongZhi.getComponent().getClassName());
        ChongZhiActivity chongzhi = Robolectric.buildActivity(ChongZhiActivity.class, toChongZhi).setup().get();
        click(chongzhi.findViewById(R.id.wancheng_tv));
        assertEquals("请输入充值金额！", ShadowToast.getTextOfLatestToast());
        ((EditText) chongzhi.findViewById(R.id.jine_et)).setText("20");
        click(chongzhi.findViewById(R.id.wancheng_tv));
        Intent toPay = shadowOf(chongzhi).getNextStartedActivity();
        assertEquals(PayActvityActivity.class.getName(), toPay.getComponent().getClassName());
        // The pay screen receives daka_type 0 and the amount "20" as join_number; the default of
        // -1 would show the extra was missing.
        assertEquals(0, toPay.getIntExtra("daka_type", -1));
        assertEquals("20", toPay.getStringExtra("join_number"));

        PayActvityActivity pay = Robolectric.buildActivity(PayActvityActivity.class, toPay).setup().get();
        // Paying from the balance is hidden for a top-up; only the Alipay and WeChat options are
        // offered.
        assertEquals(View.GONE, pay.findViewById(R.id.money_package).getVisibility());
        String offered = texts(pay.getWindow().getDecorView());
        assertTrue(offered, offered.contains("支付宝支付") && offered.contains("微信支付"));
        click(pay.findViewById(R.id.ali_pay));
        // Alipay ends with a cancelled toast, and a second pay screen tries WeChat, which cannot
        // start. Each try must still leave its own recharge order pending, so there are 2 orders
        // and the balance stays 3.
        pumpUntil(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        PayActvityActivity wx = Robolectric.buildActivity(PayActvityActivity.class, toPay).setup().get();
        click(wx.findViewById(R.id.wex_pay));
        pumpUntil(() -> "无法发起微信支付".equals(ShadowToast.getTextOfLatestToast()));
        int orders = 0;
        for (JsonObject o : TestBackend.backend().orders()) {
            if (o.get("user_id").getAsInt() == user.id && "recharge".equals(o.get("kind").getAsString())) {
                assertEquals("待支付", o.get("status").getAsString());
                orders++;
            }
        }
        assertEquals(2, orders);
        assertEquals(3, user.balance, 1e-9);
    }

    @Test
    public void walletRefreshEndsOnAFailedAnswerOrNoNetwork() {
        TestBackend.loggedIn("13300000008");
        MainActivity main = walletTab();
        View layout = main.findViewById(R.id.refreshLayout);
        pumpUntil(() -> text(main, R.id.red_package_stroke_num).equals("0"));
        // With the token set to "expired", the first pull gets a failed answer; offline runs after
        // each pull, so the second pull on the wallet and the pull on the red-packet screen both
        // run with no network. Each refresh header must return to its idle text.
        new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "login").setToken("expired");   // 请先登录
        View red = Robolectric.buildActivity(RedPackageActivity.class).setup().get().findViewById(R.id.refreshLayout);
        for (View pulled : new View[]{layout, layout, red}) {
            pullDown(pulled);
            pumpUntil(() -> texts(pulled).contains("下拉刷新"));
            TestBackend.offline();
        }
    }

    @Test
    public void accountAndWithdrawalDialogsGoWithNoNetwork() {
        TestBackend.loggedIn("13300000009");
        TestBackend.offline();
        // With no network, the loading dialogs of the account and withdraw screens must close, and
        // so must the progress dialog of a valid Alipay submit.
        Robolectric.buildActivity(MyCountActivity.class).setup();
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        TiXianActivity tixian = Robolectric.buildActivity(TiXianActivity.class).setup().get();
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) tixian.findViewById(R.id.jine_et)).setText("5");
        click(tixian.findViewById(R.id.ali_pay_ll));
        ((EditText) tixian.findViewById(R.id.ali_pay_et)).setText("pay@example.com");
        ((EditText) tixian.findViewById(R.id.repeate_ali_pay_et)).setText("pay@example.com");
        click(tixian.findViewById(R.id.tixian_tv));
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
