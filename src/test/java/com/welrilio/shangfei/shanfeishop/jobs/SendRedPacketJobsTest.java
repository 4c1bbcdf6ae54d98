/*
 * Tests sending red packets through SendBroadcastActivity, the list of the user's sent packets in
 * RedPacketNoteActivity with its paging, and a sent packet's details in RebpackageInforActivity.
 * fill() completes the send form, going through the image picker by handing a picked file back as
 * an activity result. Balances and grabs are checked on the backend's user objects or through
 * direct API calls, and packets for the list tests are put in place with RedPacketJobsTest.send.
 * Switching between TestBackend.offline() and TestBackend.backend() makes single requests fail or
 * succeed.
 */
package com.welrilio.shangfei.shanfeishop.jobs;

import static com.welrilio.shangfei.shanfeishop.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaiky.imagespickers.ImageSelectorActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.TestBackend;
import com.welrilio.shangfei.shanfeishop.ui.MainActivity;
import com.welrilio.shangfei.shanfeishop.ui.RebpackageInforActivity;
import com.welrilio.shangfei.shanfeishop.ui.RedPacketNoteActivity;
import com.welrilio.shangfei.shanfeishop.ui.SendBroadcastActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import backend.Backend;
import lsp.com.lib.PasswordInputEdt;

/** Sending a red packet (SendBroadcastActivity), the sent packets (RedPacketNoteActivity) and their details. */
@RunWith(RobolectricTestRunner.class)
public class SendRedPacketJobsTest {

    /** Fills the send form, the ad image picked through the picker. */
    private static void fill(SendBroadcastActivity send, String content, String money, String count) throws Exception {
        ((EditText) send.findViewById(R.id.send_broadcast_content)).setText(content);
        // The image tap has to start the picker; its intent is then answered below as if a picture
        // had been chosen.
        TestBackend.click(send.findViewById(R.id.send_broadcast_img));
        Intent pick = shadowOf(send).getNextStartedActivity();
        assertEquals(ImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad.png");
        // A small file is written to the cache directory so the path handed back names a file that
        // exists.
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image.getPath());
        // The picker answers with a string list under select_result, and the form's image list
        // must then hold that one image.
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        assertEquals(1, ((RecyclerView) send.findViewById(R.id.image_list)).getAdapter().getItemCount());
        ((EditText) send.findViewById(R.id.send_broadcast_url)).setText("http://ad.example/" + content);
        ((EditText) send.findViewById(R.id.send_broadcast_money)).setText(money);
        ((EditText) send.findViewById(R.id.send_broadcast_count)).setText(count);
    }

    @Test
    public void sendingAPacketFromHomeTakesTheBalanceAndShowsItInTheGrid() throws Exception {
        Backend.User sender = TestBackend.loggedIn("13200000101");
        sender.balance = 10;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = main.get();
        RecyclerView grid = home.findViewById(R.id.main_home_red_list);
        TestBackend.pumpUntil(() -> grid.getAdapter() != null);
        // The cell count before sending, so the reload after returning can be checked for exactly
        // one more.
        int cells = grid.getAdapter().getItemCount();
        shadowOf(home).clearNextStartedActivities();  // the storage permission request
        TestBackend.click(home.findViewById(R.id.main_red_send));
        Intent toSend = shadowOf(home).getNextStartedActivity();
        assertEquals(SendBroadcastActivity.class.getName(), toSend.getComponent().getClassName());
        // Pausing the home matches leaving it for the send screen; resuming it later is what
        // reloads the grid and balance.
        main.pause();

        SendBroadcastActivity send = Robolectric.buildActivity(SendBroadcastActivity.class, toSend).setup().get();
        assertTrue(TestBackend.texts(send.getWindow().getDecorView()).contains("发红包"));
        TestBackend.click(send.findViewById(R.id.send_broadcast));
        // An empty form is refused with a toast before anything is sent.
        assertEquals("请输入广告内容！", ShadowToast.getTextOfLatestToast());
        fill(send, "周末鲜花买一送一", "3", "3");
        TestBackend.click(send.findViewById(R.id.send_broadcast));
        TestBackend.pumpUntil(send::isFinishing);
        assertEquals("红包发送成功", ShadowToast.getTextOfLatestToast());
        // Sending takes the whole amount from the balance: 10 − 3 = 7.
        assertEquals(7, sender.balance, 1e-9);

        main.resume();
        TestBackend.pumpUntil(() -> grid.getAdapter().getItemCount() == cells + 1);
        // The home shows the new balance after it has been resumed.
        TestBackend.pumpUntil(() -> text(home, R.id.main_red_money).equals("¥7.00"));
    }

    @Test
    public void sendingWithAKeyAndMoreThanTheBalance() throws Exception {
        Backend backend = TestBackend.backend();
        Backend.User sender = TestBackend.loggedIn("13200000111");
        sender.balance = 10;
        SendBroadcastActivity send = Robolectric.buildActivity(SendBroadcastActivity.class).setup().get();
        fill(send, "口令是k9k9", "50", "2");
        // Setting a key goes through a popup; entering four characters closes it, copies the key
        // into the form and ticks the key box.
        TestBackend.click(send.findViewById(R.id.send_broadcast_fix_key));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((PasswordInputEdt) popup.getContentView().findViewById(R.id.edt)).setText("k9k9");
        assertFalse(popup.isShowing());
        assertEquals("k9k9", text(send, R.id.send_broadcast_key));
        assertTrue(((CheckBox) send.findViewById(R.id.send_broadcast_set_key)).isChecked());

        TestBackend.click(send.findViewById(R.id.send_broadcast));
        // 50 is more than the balance of 10, so the send is refused, the screen stays open and
        // nothing is taken.
        TestBackend.pumpUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isFinishing());
        assertEquals(10, sender.balance, 1e-9);

        ((EditText) send.findViewById(R.id.send_broadcast_money)).setText("6");
        // With 6 the send goes through and leaves 10 − 6 = 4.
        TestBackend.click(send.findViewById(R.id.send_broadcast));
        TestBackend.pumpUntil(send::isFinishing);
        assertEquals(4, sender.balance, 1e-9);
        JsonObject open = new JsonObject();
        // The id is read from the first entry of the sender's broadcast list.
        open.addProperty("redbag_id", backend.call("broadcast_list", backend.tokenFor(sender), new JsonObject())
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt());
        String grabber = backend.tokenFor(backend.addUser("13200000112", "123456"));
        // Opened without a password the keyed packet is refused; with the right key one share of 6
        // in two gives 3.00.
        assertEquals("口令错误", TestBackend.api("openReadbag", grabber, open).get("msg").getAsString());
        open.addProperty("password", "k9k9");
        assertEquals("3.00", TestBackend.api("openReadbag", grabber, open).getAsJsonObject("data")
                .getAsJsonObject("record").get("money").getAsString());
    }

    @Test
    public void mySentPacketsShowTheTotalsAndLoadMorePages() {
        Backend.User sender = TestBackend.loggedIn("13200000121");
        sender.balance = 100;
        // Twelve packets of 1.5 make two pages: ten on the first and two on the second.
        for (int i = 1; i <= 12; i++) {
            RedPacketJobsTest.send(sender, "第" + i + "个红包", "1.5", "3", null);
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();  // the storage permission request
        TestBackend.click(home.findViewById(R.id.main_red_history));
        Intent toNote = shadowOf(home).getNextStartedActivity();
        assertEquals(RedPacketNoteActivity.class.getName(), toNote.getComponent().getClassName());

        RedPacketNoteActivity note = Robolectric.buildActivity(RedPacketNoteActivity.class, toNote).setup().get();
        RecyclerView list = note.findViewById(R.id.red_out_rec);
        TestBackend.pumpUntil(() -> text(note, R.id.red_out_count).equals("12"));
        // The total is 12 × 1.5 = 18.00, while the first page holds only ten rows.
        assertEquals("18.00", text(note, R.id.red_out_money));
        assertEquals(10, list.getAdapter().getItemCount());
        // Each row's texts are joined by newlines: sender name, content, the share label and the
        // number of shares.
        assertTrue(TestBackend.texts(list).contains("用户0121\n第12个红包\n红包份数：\n3"));

        SmartRefreshLayout more = note.findViewById(R.id.out_refreshLayout);
        TestBackend.offline();  // a page lost offline comes with the next load-more
        // This load-more fails offline; its dialog has to close, and the page it missed is asked
        // for again by the next load-more.
        more.autoLoadmore(0, 1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestBackend.pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        TestBackend.backend();
        more.autoLoadmore(0, 1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Back online, the second load-more brings the last two rows.
        TestBackend.pumpUntil(() -> list.getAdapter().getItemCount() == 12);
        more.autoLoadmore(0, 1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A third load-more gets nothing more and says so with a toast, the row count staying at
        // 12.
        TestBackend.pumpUntil(() -> "数据已经全部加载完成!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void aSentPacketsDetailsShowItsGrabbersAndTakeAComment() {
        Backend backend = TestBackend.backend();
        Backend.User sender = TestBackend.loggedIn("13200000131");
        sender.balance = 10;
        int id = RedPacketJobsTest.send(sender, "详情红包", "2", "4", null);
        JsonObject open = new JsonObject();
        open.addProperty("redbag_id", id);
        // Another user grabs one share, so the details have one grabber to show.
        TestBackend.api("openReadbag", backend.tokenFor(backend.addUser("13200000132", "123456")), open);

        RedPacketNoteActivity note = Robolectric.buildActivity(RedPacketNoteActivity.class).setup().get();
        RecyclerView list = note.findViewById(R.id.red_out_rec);
        TestBackend.pumpUntil(() -> list.getChildCount() == 1);
        TestBackend.click(list.getChildAt(0));
        Intent toInfo = shadowOf(note).getNextStartedActivity();
        assertEquals(RebpackageInforActivity.class.getName(), toInfo.getComponent().getClassName());
        // The packet id is passed to the details screen as a string extra.
        assertEquals(String.valueOf(id), toInfo.getStringExtra("redBagID"));

        RebpackageInforActivity info = Robolectric.buildActivity(RebpackageInforActivity.class, toInfo).setup().get();
        // The details show the packet's full amount, 2.00, not the single share that was grabbed.
        TestBackend.pumpUntil(() -> text(info, R.id.red_msg_money).equals("2.00"));
        assertEquals("+5红包股", text(info, R.id.red_msg_gu));
        assertEquals("详情红包", text(info, R.id.red_msg_content));
        assertEquals(backend.baseUrl() + "/ad/" + "详情红包".hashCode(), text(info, R.id.advertisment_url));
        // One grab so far, so the grabber count is 1.
        assertEquals("1", text(info, R.id.red_msg_user_count));

        ((EditText) info.findViewById(R.id.send_broadcast_comment_edt)).setText("谢谢捧场");
        TestBackend.click(info.findViewById(R.id.send_broadcast_comment));
        TestBackend.pumpUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView comments = info.findViewById(R.id.red_msg_comment_list);
        // The sender's own comment appears in the list under their name.
        TestBackend.pumpUntil(() -> TestBackend.texts(comments).contains("用户0131\n谢谢捧场"));
    }

    @Test
    public void offlineMySentPacketsLetGoOfTheDialogAndLeavingBeforeTheAnswerIsQuiet() {
        TestBackend.loggedIn("13200000141");
        TestBackend.offline();
        Robolectric.buildActivity(RedPacketNoteActivity.class).setup();
        // Offline, the failed load still has to dismiss the dialog.
        TestBackend.pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        TestBackend.backend();
        // The screen is destroyed right after the request goes out, so its answer arrives for a
        // screen that is gone.
        Robolectric.buildActivity(RedPacketNoteActivity.class).setup().pause().stop().destroy();
        TestBackend.pumpFor(1000);  // the answer to the left screen comes meanwhile
    }
}
