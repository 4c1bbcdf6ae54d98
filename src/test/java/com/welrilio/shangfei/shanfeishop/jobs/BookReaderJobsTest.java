/*
 * Exercises the book screens under Robolectric against the test backend: the catalog, the reader,
 * the shelf and reading history in BookStoreActivity, and the coin recharge pages. Tests build
 * reader intents with read, wait for text with shown and row, and swipe with scrollToBottom, whose
 * gesture makes the reader fetch and append the next chapter. Book state is set up either through
 * the UI or by calling the backend's API with a user's token through api. It is checked through
 * Books and the backend's orders. Several tests go offline to see spinners end, then leave a
 * screen mid-request and pump on, expecting no crash.
 */
package com.welrilio.shangfei.shanfeishop.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.TestBackend;
import com.welrilio.shangfei.shanfeishop.base.BaseApplication;
import com.welrilio.shangfei.shanfeishop.ui.BookCatalogActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookReadActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookRechrageActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookStoreActivity;
import com.welrilio.shangfei.shanfeishop.ui.RechargeYueCoinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.Backend;
import backend.Books;

import static com.welrilio.shangfei.shanfeishop.TestBackend.next;
import static com.welrilio.shangfei.shanfeishop.TestBackend.open;
import static com.welrilio.shangfei.shanfeishop.TestBackend.click;
import static com.welrilio.shangfei.shanfeishop.TestBackend.pumpUntil;
import static com.welrilio.shangfei.shanfeishop.TestBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 13, jobs 6-10: the catalog, the reader, the shelf, the reading history and the reading coins. */
@RunWith(RobolectricTestRunner.class)
public class BookReaderJobsTest {

    /** The reader as the book detail, the catalog, the shelf or the history open it. */
    private static Intent read(int book, int chapter) {
        // A zero chapter means reading from the book's start (readtype 0); any other chapter is
        // opened directly (readtype 1). For example, read(1, 102) gives readtype 1, bookid 1 and
        // catalogid 102.
        return new Intent().putExtra("readtype", chapter == 0 ? 0 : 1).putExtra("bookid", book)
                .putExtra("catalogid", chapter);
    }

    private static String shown(Activity reader, String part) {
        TextView text = reader.findViewById(R.id.book_read_showtext);
        // Pumps until the text contains part, then returns the whole text so callers can check
        // what comes before it.
        pumpUntil(() -> text.getText().toString().contains(part));
        return text.getText().toString();
    }

    /** A user's swipe up over the whole reader, which scrolls its text down as far as it goes. */
    private static void scrollToBottom(Activity reader) {
        ScrollView scroll = reader.findViewById(R.id.book_read_scrollview);
        // Idling first lets layout run, so the scroll view has a real width and height to aim at.
        shadowOf(Looper.getMainLooper()).idle();
        long start = SystemClock.uptimeMillis();
        // The finger starts one pixel above the bottom edge and moves to the top in ten even steps
        // 100 ms apart. With a height of 801, from is 800 and the moves go to 720, 640, … 0.
        float x = scroll.getWidth() / 2f, from = scroll.getHeight() - 1;
        scroll.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(start, start + 100 * i, MotionEvent.ACTION_MOVE, x, from - from * i / 10, 0));
        }
        // Lifting at y 0 one second after the down ends the gesture; the last idle runs whatever
        // it queued, such as the next chapter's request.
        scroll.dispatchTouchEvent(MotionEvent.obtain(start, start + 1000, MotionEvent.ACTION_UP, x, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, String text) {
        // Waits until some row shows the text, then returns the first child whose own texts
        // contain it.
        pumpUntil(() -> texts(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    private static void api(Backend.User user, String api, Object... keyValues) {
        JsonObject data = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            // Arguments come in key, value pairs: keys must be Strings and values Numbers, or the
            // casts throw, and an odd count runs past the array's end.
            data.addProperty((String) keyValues[i], (Number) keyValues[i + 1]);
        }
        // The call uses the user's token, so it acts as that user, and it fails the test unless
        // the backend answers status true.
        assertTrue(TestBackend.api(api, TestBackend.backend().tokenFor(user), data).get("status").getAsBoolean());
    }

    private static int color(int res) {
        return ContextCompat.getColor(BaseApplication.getContext(), res);
    }

    @Test
    public void catalogListsReversesAndOpensAChapter() {
        TestBackend.loggedIn("13600000001");
        BookCatalogActivity catalog = open(BookCatalogActivity.class, new Intent().putExtra("bookid", 1));
        RecyclerView list = catalog.findViewById(R.id.book_catalog_rec);
        row(list, "第5章");
        // Rows join the chapter number and title with four spaces and start in ascending order.
        assertTrue(texts(list).startsWith("第1章    发光的石子\n第2章    夜半来客\n"));
        TextView reverse = catalog.findViewById(R.id.basic_top_right);
        assertEquals("逆序", reverse.getText().toString());
        click(reverse);
        // After the reverse tap, the last chapter comes first.
        pumpUntil(() -> texts(list).startsWith("第5章    第一道门\n第4章    上山\n"));

        // The second chapter's row opens the reader at catalog id 102, with readtype 1 because a
        // chapter is given.
        click(row(list, "夜半来客"));
        Intent next = next(catalog, BookReadActivity.class);
        assertEquals(1, next.getIntExtra("readtype", 0));
        assertEquals(1, next.getIntExtra("bookid", 0));
        assertEquals(102, next.getIntExtra("catalogid", 0));
        assertTrue(shown(open(BookReadActivity.class, next), "夜半来客").startsWith("第2章 夜半来客"));
    }

    @Test
    public void readerAppendsTheNextChapterTogglesBarsAndGoesBack() {
        Backend.User user = TestBackend.loggedIn("13600000002");
        BookReadActivity reader = open(BookReadActivity.class, read(4, 0));
        // The first chapter is shown alone until the first swipe.
        assertFalse(shown(reader, "信号").contains("漂流的城"));
        scrollToBottom(reader);
        String text = shown(reader, "第2章 漂流的城");
        assertTrue(text.startsWith("第1章 信号"));
        scrollToBottom(reader);                 // the short chapters end inside the view: each swipe loads one more
        // Each load appends, so the new text still starts with everything shown before.
        assertTrue(shown(reader, "第3章 值守者").startsWith(text));
        // Three chapters of book 4 leave a single history entry for it.
        assertEquals(List.of(4), Books.history(user.id));

        View top = reader.findViewById(R.id.book_read_top), bottom = reader.findViewById(R.id.book_read_bottom);
        // The top and bottom bars start hidden; each tap on the text toggles both.
        assertEquals(View.GONE, top.getVisibility());
        click(reader.findViewById(R.id.book_read_showtext));
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        click(reader.findViewById(R.id.book_read_showtext));
        assertEquals(View.GONE, bottom.getVisibility());

        // The bars must be shown again so the back button can be tapped.
        click(reader.findViewById(R.id.book_read_showtext));
        click(reader.findViewById(R.id.book_read_back));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void nightModeIsKeptForTheNextChapterAndTheNextTime() {
        TestBackend.loggedIn("13600000003");
        BookReadActivity reader = open(BookReadActivity.class, read(1, 0));
        TextView text = reader.findViewById(R.id.book_read_showtext);
        shown(reader, "发光的石子");
        click(text);
        // Switching to night changes the button's label to the day option and recolours the text's
        // background and colour.
        click(reader.findViewById(R.id.book_read_background));
        assertEquals("日间", ((TextView) reader.findViewById(R.id.book_read_bg_txt)).getText().toString());
        assertEquals(color(R.color.book_read_night_bg), ((ColorDrawable) text.getBackground()).getColor());
        assertEquals(color(R.color.book_read_text_night_color), text.getCurrentTextColor());
        // The mode is kept in BaseApplication, which is why the next chapter and a fresh reader
        // both open dark.
        assertTrue(BaseApplication.isnight());
        assertEquals(((View) text.getParent()).getHeight(), text.getHeight());  // dark down to the screen's end

        scrollToBottom(reader);
        shown(reader, "夜半来客");
        assertEquals(color(R.color.book_read_text_night_color), text.getCurrentTextColor());
        // A new reader opened at chapter 102 must start in night colours.
        TextView again = open(BookReadActivity.class, read(1, 102)).findViewById(R.id.book_read_showtext);
        assertEquals(color(R.color.book_read_night_bg), ((ColorDrawable) again.getBackground()).getColor());
        assertEquals(color(R.color.book_read_text_night_color), again.getCurrentTextColor());
    }

    @Test
    public void aPaidChapterWithoutCoinsShowsTheMessage() {
        Backend.User user = TestBackend.loggedIn("13600000004");
        BookReadActivity reader = open(BookReadActivity.class, read(2, 0));
        shown(reader, "零点的乘客");
        scrollToBottom(reader);
        // Reaching a paid chapter with no coins ends in a toast giving a cost of 8 and a balance
        // of 0; the chapter is not appended and nothing is charged.
        pumpUntil(() -> "阅币不足：本章需要8阅币，当前余额0阅币，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(reader, "零点的乘客").contains("旧码头"));
        assertEquals(0, Books.coins(user.id));
    }

    @Test
    public void shelfContinuesAtTheLastChapterRead() {
        Backend.User user = TestBackend.loggedIn("13600000005");
        // State is set through the API: book 5 is put on the shelf with chapter 502 as the last
        // read, so the shelf should reopen there.
        api(user, "joinBookShelf", "fiction_id", 5);
        api(user, "readFiction", "fiction_id", 5, "chapter_id", 502);
        BookStoreActivity store = open(BookStoreActivity.class, null);
        click(store.findViewById(R.id.bookshelves_view));
        assertEquals("书架", ((TextView) store.findViewById(R.id.basic_title)).getText().toString());
        click(row(store.findViewById(R.id.book_shelves_lst), "剑匣"));
        Intent next = next(store, BookReadActivity.class);
        assertEquals(1, next.getIntExtra("readtype", 0));
        assertEquals(5, next.getIntExtra("bookid", 0));
        assertEquals(502, next.getIntExtra("catalogid", 0));
        assertTrue(shown(open(BookReadActivity.class, next), "挑战书").startsWith("第2章 挑战书"));
    }

    @Test
    public void historyContinuesAndEmpties() {
        Backend.User user = TestBackend.loggedIn("13600000006");
        // Book 4 is read through freeTrial, then book 6 through readFiction; history lists the
        // later one first.
        api(user, "freeTrial", "fiction_id", 4, "sort", 1);
        api(user, "readFiction", "fiction_id", 6, "chapter_id", 603);
        BookStoreActivity store = open(BookStoreActivity.class, null);
        click(store.findViewById(R.id.history_view));
        assertEquals("阅读历史", ((TextView) store.findViewById(R.id.basic_title)).getText().toString());
        RecyclerView list = store.findViewById(R.id.book_history_rec);
        row(list, "星海拾遗");
        assertTrue(texts(list).indexOf("小城春秋") < texts(list).indexOf("星海拾遗"));
        click(row(list, "小城春秋"));
        Intent next = next(store, BookReadActivity.class);
        assertEquals(6, next.getIntExtra("bookid", 0));
        assertEquals(603, next.getIntExtra("catalogid", 0));

        TextView clean = store.findViewById(R.id.basic_top_right);
        assertEquals("清空", clean.getText().toString());
        click(clean);
        // Clearing waits for both the toast and an empty list, and the backend's history must be
        // empty too.
        pumpUntil(() -> "阅读历史已清空".equals(ShadowToast.getTextOfLatestToast()) && list.getChildCount() == 0);
        assertTrue(Books.history(user.id).isEmpty());

        // executePendingTransactions attaches the history fragment so its request starts before
        // the screen is destroyed; pumping for a second then lets the answer arrive late.
        ActivityController<BookStoreActivity> left = Robolectric.buildActivity(BookStoreActivity.class, null).setup();
        left.get().findViewById(R.id.history_view).performClick();
        left.get().getSupportFragmentManager().executePendingTransactions();
        left.pause().stop().destroy();                    // left before the history arrives
        TestBackend.pumpFor(1000);
    }

    @Test
    public void readingCoinsShowAndRechargesStayUnpaid() {
        Backend.User user = TestBackend.loggedIn("13600000007");
        // Coins are set in the backend so the recharge screen's balance can be checked against 35.
        Books.setCoins(user.id, 35);
        BookStoreActivity store = open(BookStoreActivity.class, null);
        click(store.findViewById(R.id.book_rechrage));
        BookRechrageActivity coins = open(BookRechrageActivity.class, next(store, BookRechrageActivity.class));
        TextView balance = coins.findViewById(R.id.query_Currency);
        pumpUntil(() -> "35".equals(balance.getText().toString()));

        click(coins.findViewById(R.id.aplipay_chage));
        Intent alipay = next(coins, RechargeYueCoinActivity.class);
        // The aplipay_chage entry starts the recharge page with "what" set to 1.
        assertEquals(1, alipay.getIntExtra("what", -1));
        click(open(RechargeYueCoinActivity.class, alipay).findViewById(R.id.recharge_ten));
        // The payment never completes here; only a cancel toast appears.
        pumpUntil(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));

        click(coins.findViewById(R.id.wechat_chage));
        RechargeYueCoinActivity wechat = open(RechargeYueCoinActivity.class, next(coins, RechargeYueCoinActivity.class));
        assertTrue(texts(wechat.getWindow().getDecorView()).contains("微信充值"));
        click(wechat.findViewById(R.id.recharge_five));
        // The WeChat page cannot start a payment either.
        pumpUntil(() -> "无法发起微信支付".equals(ShadowToast.getTextOfLatestToast()));

        // Neither attempt changes the balance, yet each leaves one order for this user, of kind
        // reading_currency and still unpaid.
        assertEquals(35, Books.coins(user.id));
        int orders = 0;
        for (JsonObject o : TestBackend.backend().orders()) {
            if (o.get("user_id").getAsInt() == user.id) {
                assertEquals("reading_currency", o.get("kind").getAsString());
                assertEquals("待支付", o.get("status").getAsString());
                orders++;
            }
        }
        assertEquals(2, orders);
    }

    @Test
    public void aChapterLostOfflineEndsTheSpinnerAndComesWithTheNextSwipe() {
        TestBackend.loggedIn("13600000008");
        TestBackend.offline();
        // Offline, the first open's request fails, and its spinner must still close.
        open(BookReadActivity.class, read(4, 0));
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        TestBackend.backend();
        BookReadActivity reader = open(BookReadActivity.class, read(4, 0));
        shown(reader, "信号");
        // Going offline before the swipe makes the next chapter's request fail; back online, a
        // second swipe loads it after chapter 1.
        TestBackend.offline();
        scrollToBottom(reader);
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        TestBackend.backend();
        scrollToBottom(reader);
        assertTrue(shown(reader, "第2章 漂流的城").startsWith("第1章 信号"));
    }

    @Test
    public void shelfEndsItsSpinnerOfflineAndMayBeLeftWhileLoading() {
        TestBackend.loggedIn("13600000009");
        TestBackend.offline();
        // Offline, opening the shelf must still end its spinner.
        click(open(BookStoreActivity.class, null).findViewById(R.id.bookshelves_view));
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        TestBackend.backend();
        // This store is left while its shelf request is pending; a new one then waits for the
        // shelf's status view to show.
        ActivityController<BookStoreActivity> left = Robolectric.buildActivity(BookStoreActivity.class, null).setup();
        left.get().findViewById(R.id.bookshelves_view).performClick();
        left.get().getSupportFragmentManager().executePendingTransactions();
        left.pause().stop().destroy();                    // left before the shelf arrives
        ActivityController<BookStoreActivity> store = Robolectric.buildActivity(BookStoreActivity.class, null).setup();
        click(store.get().findViewById(R.id.bookshelves_view));
        pumpUntil(() -> store.get().findViewById(R.id.resaut_status).getVisibility() == View.VISIBLE);
        ((SwipeRefreshLayout.OnRefreshListener) store.get().getSupportFragmentManager()
                .findFragmentById(R.id.book_container)).onRefresh();
        store.pause().stop().destroy();                   // left within the pull's 1.6 s
        // The refresh's delayed step then runs on a destroyed screen, and the test passes if that
        // throws nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }
}
