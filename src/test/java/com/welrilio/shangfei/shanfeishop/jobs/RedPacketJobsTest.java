/*
 * Tests the red-packet home in MainActivity and the path from a grid cell through the open screen
 * (RedPacketNokeyActivity) or the key popup to the result screen (RedPacketMsgActivity). Packets
 * are put in place through the backend with send(), and the tests then check the balances kept by
 * the backend user objects. home() and cell() wait for the grid to be loaded and laid out before
 * it is used; grabNewest() chains them for tests that only need the result screen. Since the
 * newest packet sits at position 0, each test taps that cell for the packet it has just sent.
 * SendRedPacketJobsTest reuses send().
 */
package com.welrilio.shangfei.shanfeishop.jobs;

import static com.welrilio.shangfei.shanfeishop.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.TestBackend;
import com.welrilio.shangfei.shanfeishop.bean.HomeRedListMsg;
import com.welrilio.shangfei.shanfeishop.ui.MainActivity;
import com.welrilio.shangfei.shanfeishop.ui.RedPacketMsgActivity;
import com.welrilio.shangfei.shanfeishop.ui.RedPacketNokeyActivity;
import com.welrilio.shangfei.shanfeishop.ui.WebviewActivity;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

import backend.Backend;
import lsp.com.lib.PasswordInputEdt;

/** The red-packet home (RedPacketFragment, MainActivity's first tab) and grabbing a packet, with and without a key. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketJobsTest {

    /** Sends a packet for the sender as its screen would (one image); returns its id. */
    static int send(Backend.User sender, String content, String money, String num, String key) {
        // Builds the send_broadcast request directly and returns the new packet's id, read from
        // data.redbag_id in the answer.
        Backend backend = TestBackend.backend();
        JsonObject d = new JsonObject();
        d.addProperty("content", content);
        // The ad link is derived from the content's hashCode, so a test can rebuild the same link
        // from the content alone and compare it with what a screen shows.
        d.addProperty("url", backend.baseUrl() + "/ad/" + content.hashCode());
        d.addProperty("money", money);
        d.addProperty("num", num);
        // Without a key the packet is sent as not keyed (0); with one it is flagged 1 and the key
        // goes along as the password.
        d.addProperty("is_encryption", key == null ? 0 : 1);
        d.addProperty("password", key);
        // The single byte array is the one image the packet carries.
        return TestBackend.api("send_broadcast", backend.tokenFor(sender), d, new byte[]{1})
                .getAsJsonObject("data").get("redbag_id").getAsInt();
    }

    /** The red-packet home of the logged-in user, once its grid is loaded. */
    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the home starts a storage permission request; clearing it makes the next
        // getNextStartedActivity return what a tap on a cell starts.
        shadowOf(home).clearNextStartedActivities();  // the storage permission request
        RecyclerView grid = home.findViewById(R.id.main_home_red_list);
        // An adapter is set only once the list has been answered, so a non-null adapter means the
        // grid is filled.
        TestBackend.pumpUntil(() -> grid.getAdapter() != null);
        return home;
    }

    /** The grid's cell at the position, scrolled into view. */
    private static View cell(MainActivity home, int position) {
        RecyclerView grid = home.findViewById(R.id.main_home_red_list);
        // Scrolling is repeated on each try because a reload can replace the adapter and undo an
        // earlier scroll; the 100 ms idle lets the layout pass run.
        TestBackend.pumpUntil(() -> {  // the home may load its list again and lay it out anew
            grid.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return grid.findViewHolderForAdapterPosition(position) != null;
        });
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The red-packet screen a tap on the newest packet leads to (through the open screen). */
    private static RedPacketMsgActivity grabNewest(MainActivity home) {
        // The newest packet is at position 0; without a key, the tap starts the open screen rather
        // than a popup.
        TestBackend.click(cell(home, 0));
        Intent toOpen = shadowOf(home).getNextStartedActivity();
        assertEquals(RedPacketNokeyActivity.class.getName(), toOpen.getComponent().getClassName());
        RedPacketNokeyActivity open = Robolectric.buildActivity(RedPacketNokeyActivity.class, toOpen).setup().get();
        // Tapping open finishes the open screen and starts the result screen, which is built here
        // from that intent.
        TestBackend.click(open.findViewById(R.id.no_key_open));
        Intent toMsg = shadowOf(open).getNextStartedActivity();
        assertEquals(RedPacketMsgActivity.class.getName(), toMsg.getComponent().getClassName());
        return Robolectric.buildActivity(RedPacketMsgActivity.class, toMsg).setup().get();
    }

    @Test
    public void homeShowsBalanceGridAndInviteCellAndPullToRefreshReloads() throws Exception {
        // Another user sends a packet so the grid has at least one packet cell besides the invite
        // cell.
        Backend.User sender = TestBackend.backend().addUser("13200000001", "123456");
        sender.balance = 10;
        send(sender, "首页红包一", "1", "2", null);
        Backend.User user = TestBackend.loggedIn("13200000002");
        user.balance = 12.5;
        MainActivity home = home();
        RecyclerView grid = home.findViewById(R.id.main_home_red_list);
        TestBackend.pumpUntil(() -> text(home, R.id.main_red_money).equals("¥12.50"));
        assertEquals(View.GONE, home.findViewById(R.id.resaut_status).getVisibility());
        int cells = grid.getAdapter().getItemCount();
        // At least one packet cell and the invite cell that ends the grid.
        assertTrue(cells >= 2);

        // A second packet, keyed this time, and a new balance: both should appear only after a
        // refresh.
        send(sender, "首页红包二", "1", "2", "ab12");
        user.balance = 20;
        SwipeRefreshLayout swipe = home.findViewById(R.id.swiperefreshlayout);
        // pull the grid down past the spinner's distance and let go
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The y coordinate runs 10, 70, … up to 550 at the ninth step and stays at 550 for the
            // release, a 540-pixel pull that is past the distance needed to trigger a refresh.
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, action, 50, 10 + Math.min(i, 9) * 60, 0));
        }
        assertTrue(swipe.isRefreshing());
        // Robolectric draws no frames: end the spinner's move into place as its last frame would
        View spinner = swipe.getChildAt(1);
        // onAnimationEnd is looked up by name on the spinner's own class; calling it by reflection
        // ends the move that a drawn frame would otherwise end.
        Method end = spinner.getClass().getMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(spinner);
        TestBackend.pumpUntil(() -> text(home, R.id.main_red_money).equals("¥20.00"));
        // The refresh has to reload the grid as well as the balance, adding exactly the one packet
        // sent above.
        TestBackend.pumpUntil(() -> grid.getAdapter().getItemCount() == cells + 1);
        TestBackend.pumpUntil(() -> !swipe.isRefreshing());
    }

    /** The shared stand-in can't be emptied (other tests' keyed packets stay open): an expired login gets a false list. */
    @Test
    public void theEmptyPanelShowsWhenTheListAnswersFalse() {
        TestBackend.backend();
        // An expired token makes the list request answer false, which is the only way to get an
        // empty home here.
        new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "login").setToken("expired");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.pumpUntil(() -> home.findViewById(R.id.resaut_status).getVisibility() == View.VISIBLE);
        assertTrue(TestBackend.texts(home.findViewById(R.id.resaut_status)).contains("暂无红包"));
        // With a false answer no adapter is set at all, and only the empty panel is visible.
        assertNull(((RecyclerView) home.findViewById(R.id.main_home_red_list)).getAdapter());
    }

    @Test
    public void grabbingAPacketWithoutKeyShowsTheResultAndPaysTheGrabber() {
        Backend backend = TestBackend.backend();
        Backend.User sender = backend.addUser("13200000011", "123456");
        sender.balance = 10;
        int id = send(sender, "新店开业全场八折", "1", "2", null);
        JsonObject comment = new JsonObject();
        comment.addProperty("redbag_id", id);
        comment.addProperty("content", "欢迎光临");
        // A comment is posted by the sender first, so the result screen has one comment to list.
        TestBackend.api("post_comment", backend.tokenFor(sender), comment);
        Backend.User grabber = TestBackend.loggedIn("13200000012");
        grabber.balance = 1;

        MainActivity home = home();
        TestBackend.click(cell(home, 0));
        Intent toOpen = shadowOf(home).getNextStartedActivity();
        // The cell passes the whole packet as a serializable extra, and its id has to be the
        // packet just sent.
        assertEquals(id, ((HomeRedListMsg.DataBean) toOpen.getSerializableExtra("red_packet")).getId());
        RedPacketNokeyActivity open = Robolectric.buildActivity(RedPacketNokeyActivity.class, toOpen).setup().get();
        assertEquals("用户0011", text(open, R.id.no_key_name));
        TestBackend.click(open.findViewById(R.id.no_key_open));
        Intent toMsg = shadowOf(open).getNextStartedActivity();
        // The open screen finishes itself once it has started the result screen.
        assertTrue(open.isFinishing());
        RedPacketMsgActivity msg = Robolectric.buildActivity(RedPacketMsgActivity.class, toMsg).setup().get();
        // A packet of 1 split two ways gives 0.50 per grab.
        TestBackend.pumpUntil(() -> text(msg, R.id.red_msg_money).equals("0.50"));
        assertEquals("用户0011广告红包", text(msg, R.id.red_msg_name));
        assertEquals("+5红包股", text(msg, R.id.red_msg_gu));
        assertEquals("新店开业全场八折", text(msg, R.id.red_msg_content));
        assertEquals(backend.baseUrl() + "/ad/" + "新店开业全场八折".hashCode(), text(msg, R.id.advertisment_url));
        assertEquals("1", text(msg, R.id.red_msg_user_count));
        RecyclerView comments = msg.findViewById(R.id.red_msg_comment_list);
        TestBackend.pumpUntil(() -> TestBackend.texts(comments).contains("用户0011\n欢迎光临"));
        // The grabber's balance rises by the grab: 1 + 0.50 = 1.5.
        assertEquals(1.5, grabber.balance, 1e-9);

        // the 6-second lock: Back is ignored until the countdown ends
        msg.onBackPressed();
        assertFalse(msg.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        msg.onBackPressed();
        assertTrue(msg.isFinishing());

        // Opening the same packet again is refused with a toast, the screen closes itself and the
        // balance stays at 1.5.
        RedPacketMsgActivity again = Robolectric.buildActivity(RedPacketMsgActivity.class, toMsg).setup().get();
        TestBackend.pumpUntil(again::isFinishing);
        assertEquals("您已经领取过这个红包了", ShadowToast.getTextOfLatestToast());
        assertEquals(1.5, grabber.balance, 1e-9);
    }

    @Test
    public void aKeyedPacketOpensWithItsKeyAndAWrongKeyShowsTheMessage() {
        Backend.User sender = TestBackend.backend().addUser("13200000021", "123456");
        sender.balance = 10;
        int id = send(sender, "口令红包", "2", "1", "q7w8");
        Backend.User grabber = TestBackend.loggedIn("13200000022");
        MainActivity home = home();

        // The wrong key comes first: the packet has one share, so a failed try must leave it for
        // the right key that follows.
        for (String key : new String[]{"0000", "q7w8"}) {
            TestBackend.click(cell(home, 0));
            // A keyed cell starts no activity; it shows the key popup instead.
            assertNull(shadowOf(home).getNextStartedActivity());
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            assertTrue(TestBackend.texts(popup.getContentView()).contains("请输入4位红包密钥"));
            ((PasswordInputEdt) popup.getContentView().findViewById(R.id.edt)).setText(key);
            // Entering all four characters is enough to close the popup and start the result
            // screen, with no confirm tap.
            assertFalse(popup.isShowing());
            Intent toMsg = shadowOf(home).getNextStartedActivity();
            // The typed key travels in the intent, and the result screen sends it when it opens
            // the packet.
            assertEquals(key, toMsg.getStringExtra("key"));
            assertEquals(id, ((HomeRedListMsg.DataBean) toMsg.getSerializableExtra("red_packet")).getId());
            RedPacketMsgActivity msg = Robolectric.buildActivity(RedPacketMsgActivity.class, toMsg).setup().get();
            if (key.equals("0000")) {
                TestBackend.pumpUntil(msg::isFinishing);
                assertEquals("口令错误", ShadowToast.getTextOfLatestToast());
                // A wrong key pays nothing: the grabber's balance stays 0.
                assertEquals(0, grabber.balance, 1e-9);
            } else {
                // One share of 2 gives the whole 2.00.
                TestBackend.pumpUntil(() -> text(msg, R.id.red_msg_money).equals("2.00"));
                assertEquals("口令红包", text(msg, R.id.red_msg_content));
                assertEquals(2, grabber.balance, 1e-9);
            }
        }
    }

    @Test
    public void commentingOnAGrabbedPacketShowsItInTheList() {
        Backend.User sender = TestBackend.backend().addUser("13200000031", "123456");
        sender.balance = 10;
        send(sender, "评论红包", "1", "3", null);
        TestBackend.loggedIn("13200000032");
        RedPacketMsgActivity msg = grabNewest(home());
        // A packet of 1 in three shares is expected to pay 0.34 to this first grab.
        TestBackend.pumpUntil(() -> text(msg, R.id.red_msg_money).equals("0.34"));

        EditText box = msg.findViewById(R.id.send_broadcast_comment_edt);
        box.setText("好店，已收藏");
        TestBackend.click(msg.findViewById(R.id.send_broadcast_comment));
        // The box is cleared as soon as the comment is sent, before the answer arrives.
        assertEquals("", box.getText().toString());
        TestBackend.pumpUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView comments = msg.findViewById(R.id.red_msg_comment_list);
        // The new comment is listed under the commenter's name once the post has been answered.
        TestBackend.pumpUntil(() -> TestBackend.texts(comments).contains("用户0032\n好店，已收藏"));
    }

    @Test
    public void thePacketsLinkOpensInTheWebViewAndItsImageZooms() {
        Backend backend = TestBackend.backend();
        Backend.User sender = backend.addUser("13200000041", "123456");
        sender.balance = 10;
        send(sender, "链接红包", "1", "1", null);
        TestBackend.loggedIn("13200000042");
        RedPacketMsgActivity msg = grabNewest(home());
        String link = backend.baseUrl() + "/ad/" + "链接红包".hashCode();
        TestBackend.pumpUntil(() -> text(msg, R.id.advertisment_url).equals(link));

        TestBackend.click(msg.findViewById(R.id.advertisment_url));
        Intent toWeb = shadowOf(msg).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), toWeb.getComponent().getClassName());
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, toWeb).setup().get();
        // The link opens in the app's own WebView screen and is loaded there unchanged.
        assertEquals(link, shadowOf((WebView) web.findViewById(R.id.webview_web)).getLastLoadedUrl());

        TestBackend.click(msg.findViewById(R.id.imageOne));
        PopupWindow zoom = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(zoom.isShowing());
        // Tapping the zoomed image closes the popup.
        TestBackend.click(zoom.getContentView().findViewById(R.id.zoomIn));
        assertFalse(zoom.isShowing());
    }

    @Test
    public void theLastCellInvitesFriendsBySharingTheInviteQrCode() {
        Backend backend = TestBackend.backend();
        Backend.User sender = backend.addUser("13200000051", "123456");
        sender.balance = 10;
        send(sender, "邀请页红包", "1", "1", null);
        Backend.User user = TestBackend.loggedIn("13200000052");
        MainActivity home = home();
        RecyclerView grid = home.findViewById(R.id.main_home_red_list);
        // The last cell of the grid is the invite cell, whatever the number of packets.
        TestBackend.click(cell(home, grid.getAdapter().getItemCount() - 1));
        // The invite cell starts no activity; it shares at once.
        assertNull(shadowOf(home).getNextStartedActivity());
        TestBackend.pumpUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
        ShareAction share = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        // The shared image is the invite QR code, whose code is this user's id.
        assertEquals(backend.baseUrl() + "/static/qrcode.png?code=" + user.id, share.getImageUrl());
    }

    @Test
    public void offlineTheHomeLetsGoOfItsDialogAndLeavingBeforeTheAnswersIsQuiet() {
        TestBackend.loggedIn("13200000061");
        TestBackend.offline();
        Robolectric.buildActivity(MainActivity.class).setup();
        // With no network the failed load still has to dismiss its loading dialog.
        TestBackend.pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // The backend is reached again, so the requests below get answers.
        TestBackend.backend();
        // back on the home (which asks for its list again), then left before the answers come
        Robolectric.buildActivity(MainActivity.class).setup().pause().resume().pause().stop().destroy();
        // The answers arrive after the screen has been destroyed; running the looper for a second
        // lets them land and makes any crash on a dead screen show up.
        TestBackend.pumpFor(1000);
    }

    @Test
    public void theInviteCellShowsNoPacketsHeadAfterScrolling() {
        Backend.User sender = TestBackend.backend().addUser("13200000071", "123456");
        sender.balance = 100;
        // Forty packets make the grid long enough that its cells are recycled while scrolling.
        for (int i = 0; i < 40; i++) {
            send(sender, "滚动红包" + i, "1", "1", null);
        }
        TestBackend.loggedIn("13200000072");
        MainActivity home = home();
        RecyclerView grid = home.findViewById(R.id.main_home_red_list);
        // Waits until the first packet's head image is loaded, so a recycled cell can carry a
        // drawable.
        TestBackend.pumpUntil(() -> ((ImageView) cell(home, 0).findViewById(R.id.red_package_head)).getDrawable() != null);
        int last = grid.getAdapter().getItemCount() - 1;
        while (grid.findViewHolderForAdapterPosition(last) == null) {  // cells leave at the top and come back below
            grid.scrollBy(0, 50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ImageView invite = grid.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.red_package_head);
        // The invite cell has to hide the head image or show none, never a head left over from a
        // packet cell whose view it reuses.
        assertTrue(invite.getVisibility() != View.VISIBLE || invite.getDrawable() == null);
    }
}
