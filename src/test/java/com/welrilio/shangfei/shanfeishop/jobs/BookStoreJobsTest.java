/*
 * Robolectric tests that walk the book store screens against TestBackend. Each test logs in a
 * user, opens a screen with open() and waits with pumpUntil until its RecyclerView has laid-out
 * rows. It then clicks rows or tiles and uses next() to check which activity was started and with
 * which extras. The ID map ties each shown title to the book id the tests expect, so a check does
 * not depend on the list's sort order. row and rows read only the child views currently on screen,
 * not the adapter's full data. The last two tests cover offline spinners, leaving the store while
 * a load is pending, and a recycled hot-search row.
 */
package com.welrilio.shangfei.shanfeishop.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.TestBackend;
import com.welrilio.shangfei.shanfeishop.bean.BookTypeBean;
import com.welrilio.shangfei.shanfeishop.ui.BookCatalogActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookFreeActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookInfoActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookRankingActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookReadActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookRechrageActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookRecommendMoreActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookSearchActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookSelectorActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookStoreActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookTypeActivity;
import com.welrilio.shangfei.shanfeishop.ui.BookTypeInfoActivity;
import com.welrilio.shangfei.shanfeishop.ui.MineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import backend.Backend;
import backend.Books;

import static com.welrilio.shangfei.shanfeishop.TestBackend.next;
import static com.welrilio.shangfei.shanfeishop.TestBackend.open;
import static com.welrilio.shangfei.shanfeishop.TestBackend.click;
import static com.welrilio.shangfei.shanfeishop.TestBackend.pumpUntil;
import static com.welrilio.shangfei.shanfeishop.TestBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 13, jobs 1-5: the book store home, categories, the book lists, search and the book detail. */
@RunWith(RobolectricTestRunner.class)
public class BookStoreJobsTest {

    /**
     * Title to expected "bookid". Tests that click whatever row came first look the title up here,
     * so a title missing from the map makes ID.get return null and the unboxing fail. Map.of
     * rejects duplicate keys and returns an immutable map.
     */
    private static final Map<String, Integer> ID = Map.of("青石山下", 1, "云港夜话", 2, "长安旧梦", 3, "星海拾遗", 4,
            "剑匣", 5, "小城春秋", 6);

    /** The shown row of the list whose texts hold the text. */
    private static View row(RecyclerView list, String text) {
        // Only laid-out children are searched, so a row scrolled out of view is not found. The
        // first child whose texts contain the text wins, so a section row that merely contains a
        // book title would match before the book's own row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message carries every shown text of the list, so a failure shows what was actually
        // on screen.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Waits until the list has rows, then returns its shown texts. */
    private static String rows(RecyclerView list) {
        // Both conditions are needed: an adapter can be set before any row is laid out, and texts
        // of an empty list would give nothing to assert on.
        pumpUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return texts(list);
    }

    @Test
    public void storeHomeShowsSectionsReloadsAndOpensItsScreens() {
        TestBackend.backend();
        TestBackend.loggedIn("13500000001");
        // The store is reached through MineActivity's mine_book row, so the test also checks that
        // this row starts BookStoreActivity; next() returns the started intent, which is then
        // opened as a real activity.
        MineActivity mine = open(MineActivity.class, new Intent());
        click(mine.findViewById(R.id.mine_book));
        BookStoreActivity store = open(BookStoreActivity.class, next(mine, BookStoreActivity.class));
        RecyclerView list = store.findViewById(R.id.book_list);
        String shown = rows(list);
        assertTrue(shown, shown.contains("主编推荐") && shown.contains("青石山下") && shown.contains("林间月"));
        assertTrue(texts(store.getWindow().getDecorView()).contains("阅非书城"));

        // The old adapter is kept because a refresh installs a new adapter instance, and waiting
        // for a different instance tells reloaded rows apart from the rows already shown.
        RecyclerView.Adapter<?> before = list.getAdapter();
        Fragment library = store.getSupportFragmentManager().findFragmentById(R.id.book_container);
        ((SwipeRefreshLayout.OnRefreshListener) library).onRefresh();   // what a pull on book_library_srl calls
        // The refresh answers only after a delay, so the main looper clock is moved 1600 ms ahead
        // before waiting for the new rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        pumpUntil(() -> list.getAdapter() != before && list.getChildCount() > 0);

        // The section row is found by its heading, and the book is then searched inside its nested
        // item_library_books list, so the click lands on the book tile rather than on the whole
        // section.
        View section = row(list, "主编推荐");
        click(row(section.findViewById(R.id.item_library_books), "云港夜话"));
        // "云港夜话" is id 2 in ID, so the detail screen must be asked for book 2.
        assertEquals(2, next(store, BookInfoActivity.class).getIntExtra("bookid", 0));
        click(section.findViewById(R.id.item_library_more));
        next(store, BookRecommendMoreActivity.class);
        // tiles and screens are paired by index: tile i must start screens[i], so reordering one
        // array without the other breaks the loop's checks.
        int[] tiles = {R.id.book_type, R.id.book_selector, R.id.book_rechrage, R.id.book_free, R.id.book_ranking};
        Class<?>[] screens = {BookTypeActivity.class, BookSelectorActivity.class, BookRechrageActivity.class,
                BookFreeActivity.class, BookRankingActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(store.findViewById(tiles[i]));
            next(store, screens[i]);
        }
    }

    @Test
    public void categoriesOpenACategoryAndItsBook() {
        TestBackend.backend();
        TestBackend.loggedIn("13500000002");
        BookTypeActivity types = open(BookTypeActivity.class, new Intent());
        RecyclerView list = types.findViewById(R.id.booktype_rec);
        String shown = rows(list);
        assertTrue(shown, shown.contains("玄幻") && shown.contains("科幻"));
        assertTrue(texts(types.getWindow().getDecorView()).contains("分类"));

        click(row(list, "玄幻"));
        Intent intent = next(types, BookTypeInfoActivity.class);
        // The category reaches the next screen as a serialized BookTypeBean under "type", not as a
        // plain name.
        assertEquals("玄幻", ((BookTypeBean) intent.getSerializableExtra("type")).getName());
        BookTypeInfoActivity category = open(BookTypeInfoActivity.class, intent);
        RecyclerView books = category.findViewById(R.id.booktype_info_rec);
        shown = rows(books);
        // The category list must hold only that category's books, so a title from another category
        // ("云港夜话") has to be absent.
        assertTrue(shown, shown.contains("青石山下") && shown.contains("剑匣") && !shown.contains("云港夜话"));
        assertTrue(texts(category.getWindow().getDecorView()).contains("玄幻"));
        click(row(books, "剑匣"));
        assertEquals(5, next(category, BookInfoActivity.class).getIntExtra("bookid", 0));
    }

    @Test
    public void featuredRankingFreeAndRecommendedListsOpenTheBook() {
        TestBackend.backend();
        TestBackend.loggedIn("13500000003");
        // Each case holds the screen class, a title text expected on it and the expected item
        // count. All four screens share the list id booktype_info_rec, which lets one loop serve
        // them all.
        Object[][] cases = {{BookSelectorActivity.class, "精选", 3}, {BookRankingActivity.class, "排行", 6},
                {BookFreeActivity.class, "免费", 2}, {BookRecommendMoreActivity.class, "更多推荐", 4}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<? extends Activity>) c[0], new Intent());
            RecyclerView list = screen.findViewById(R.id.booktype_info_rec);
            // The first line of the shown texts is taken as the first row's title, which assumes
            // the name is the first text in a row.
            String first = rows(list).split("\n")[0];
            assertEquals(c[2], list.getAdapter().getItemCount());
            assertTrue(texts(screen.getWindow().getDecorView()).contains((String) c[1]));
            click(list.getChildAt(0));
            // The title is the assertion message, and ID.get(first) gives the id that clicking
            // that first row must pass along.
            assertEquals(first, (int) ID.get(first), next(screen, BookInfoActivity.class).getIntExtra("bookid", 0));
        }
    }

    @Test
    public void searchListsMatchesOrSaysNoneAndKeepsTheKeywords() {
        TestBackend.backend();
        TestBackend.loggedIn("13500000004");
        BookStoreActivity store = open(BookStoreActivity.class, new Intent());
        // The shelf tab is tapped before its search button, following the order a user takes to
        // reach search from the store.
        click(store.findViewById(R.id.bookshelves_view));
        click(store.findViewById(R.id.book_shelves_search));
        BookSearchActivity search = open(BookSearchActivity.class, next(store, BookSearchActivity.class));
        RecyclerView hot = search.findViewById(R.id.book_search_hot);
        rows(hot);
        assertEquals(6, hot.getAdapter().getItemCount());
        // Ranking badges count from 1, so the first hot row shows "1" and the second "2".
        assertEquals("1", ((TextView) hot.getChildAt(0).findViewById(R.id.item_book_search_ranking)).getText());
        assertEquals("2", ((TextView) hot.getChildAt(1).findViewById(R.id.item_book_search_ranking)).getText());
        EditText box = search.findViewById(R.id.book_search_edt);
        TextView none = search.findViewById(R.id.result_null);
        RecyclerView result = search.findViewById(R.id.book_search_result);

        box.setText("   ");                       // an empty keyword: the code sends nothing
        click(search.findViewById(R.id.book_search_search));
        // With no request sent, neither the no-result message nor the result list may become
        // visible.
        assertEquals(View.GONE, none.getVisibility());
        assertEquals(View.GONE, result.getVisibility());

        box.setText("不存在的书");
        click(search.findViewById(R.id.book_search_search));
        // The no-result message appears only after the backend answers, and its text repeats the
        // keyword that was sent.
        pumpUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("没有找到和不存在的书相关的内容", none.getText().toString());

        box.setText("林间月");
        click(search.findViewById(R.id.book_search_search));
        pumpUntil(() -> result.getVisibility() == View.VISIBLE && result.getChildCount() > 0);
        assertEquals(2, result.getAdapter().getItemCount());             // 青石山下 and 剑匣
        // A search with results hides the no-result message that the previous search showed.
        assertEquals(View.GONE, none.getVisibility());
        click(row(result, "青石山下"));
        assertEquals(1, next(search, BookInfoActivity.class).getIntExtra("bookid", 0));

        // A fresh activity shows that the keyword history outlives the screen. Only the two real
        // keywords are kept, the blank one is not, and the newest comes first.
        BookSearchActivity again = open(BookSearchActivity.class, new Intent());
        ViewGroup tags = again.findViewById(R.id.book_search_history);
        pumpUntil(() -> tags.getChildCount() == 2);
        assertEquals("林间月\n不存在的书\n", texts(tags));
        // Tapping a history tag puts its keyword back into the search box.
        click(tags.getChildAt(1));
        assertEquals("不存在的书", ((EditText) again.findViewById(R.id.book_search_edt)).getText().toString());
        RecyclerView hot2 = again.findViewById(R.id.book_search_hot);
        String first = rows(hot2).split("\n")[1];                     // row 0: "1", then the book's name
        click(hot2.getChildAt(0));
        // Both sides are Integer, so assertEquals compares the boxed values; this checks that
        // clicking hot row 0 opens the book whose name that row shows.
        assertEquals(ID.get(first), (Integer) next(again, BookInfoActivity.class).getIntExtra("bookid", 0));
    }

    @Test
    public void bookDetailAddsToShelfAndOpensTrialLatestChapterAndCatalog() {
        TestBackend.backend();
        Backend.User user = TestBackend.loggedIn("13500000005");
        BookInfoActivity info = open(BookInfoActivity.class, new Intent().putExtra("bookid", 2));
        TextView join = info.findViewById(R.id.bookinfo_join_shelves);
        TextView name = info.findViewById(R.id.bookinfo_name);
        pumpUntil(() -> name.getText().length() > 0);
        String shown = texts(info.getWindow().getDecorView());
        // texts joins the text of each view with a newline, so name, author and the start of the
        // description appear as one newline-separated run.
        assertTrue(shown, shown.contains("云港夜话\n周行舟\n港口夜班出租车司机老陈") && shown.contains("小说详情"));
        assertTrue(shown, shown.contains("最新章节：第4章") && shown.contains("查看章节：共4章"));
        assertEquals("加入书架", join.getText().toString());
        ImageView cover = info.findViewById(R.id.bookinfo_img);
        pumpUntil(() -> {                       // Picasso hands its results over in batches, 200 ms apart
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Waiting for a BitmapDrawable rather than for any drawable skips any placeholder
            // shown before the cover arrives.
            return cover.getDrawable() instanceof BitmapDrawable;
        });

        click(join);
        // Joining disables the button, and that disabling is the signal that the backend answered;
        // only then is the label checked.
        pumpUntil(() -> !join.isEnabled());
        assertEquals("已加入", join.getText().toString());
        // The backend shelf for this user must now start with book 2.
        assertEquals(2, (int) Books.shelf(user.id).get(0));

        click(info.findViewById(R.id.bookinfo_free_reader));
        Intent read = next(info, BookReadActivity.class);
        // readtype 0 is the trial read. The latest-chapter button below must send readtype 1
        // together with the expected catalog id.
        assertEquals(0, read.getIntExtra("readtype", -1));
        assertEquals(2, read.getIntExtra("bookid", 0));
        click(info.findViewById(R.id.bookinfo_new_chapter));
        read = next(info, BookReadActivity.class);
        assertEquals(1, read.getIntExtra("readtype", -1));
        assertEquals(204, read.getIntExtra("catalogid", 0));
        click(info.findViewById(R.id.bookinfo_catalog_swtch));
        assertEquals(2, next(info, BookCatalogActivity.class).getIntExtra("bookid", 0));

        // A new detail screen for the same book must read the joined state back from the backend,
        // so it ends disabled and labelled as joined.
        BookInfoActivity again = open(BookInfoActivity.class, new Intent().putExtra("bookid", 2));
        TextView joined = again.findViewById(R.id.bookinfo_join_shelves);
        pumpUntil(() -> !joined.isEnabled());
        assertEquals("已加入", joined.getText().toString());

        // Id 99 matches no book, so the load fails and the resaut_status view with the failure
        // text appears.
        BookInfoActivity missing = open(BookInfoActivity.class, new Intent().putExtra("bookid", 99));
        View failed = missing.findViewById(R.id.resaut_status);
        pumpUntil(() -> failed.getVisibility() == View.VISIBLE);
        assertTrue(texts(failed).contains("加载失败"));
    }

    @Test
    public void storeAndSearchEndTheirSpinnerOfflineAndTheStoreMayBeLeftWhileLoading() {
        TestBackend.loggedIn("13500000006");
        TestBackend.offline();
        open(BookStoreActivity.class, new Intent());
        // getLatestDialog is the loading spinner; the test passes only if an offline load still
        // closes it.
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        BookSearchActivity search = open(BookSearchActivity.class, new Intent());
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) search.findViewById(R.id.book_search_edt)).setText("林间月");
        click(search.findViewById(R.id.book_search_search));
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // The backend is restored, so the next store screens get real answers.
        TestBackend.backend();
        Robolectric.buildActivity(BookStoreActivity.class, new Intent()).create().start().stop().destroy();  // asked, left
        ActivityController<BookStoreActivity> store = Robolectric.buildActivity(BookStoreActivity.class, new Intent()).setup();
        // The store must show its rows before the pull, so the refresh starts from a loaded
        // screen.
        rows(store.get().findViewById(R.id.book_list));
        ((SwipeRefreshLayout.OnRefreshListener) store.get().getSupportFragmentManager()
                .findFragmentById(R.id.book_container)).onRefresh();
        store.pause().stop().destroy();                   // left within the pull's 1.6 s
        // Moving the clock past the 1.6 s delay fires the pending refresh with its screen already
        // destroyed; the test passes if this throws nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        TestBackend.pumpFor(500);  // the first store's answer, had it been kept
    }

    /**
     * A holder first bound at position 0 is rebound at position 3, the fourth row. The badge must
     * then take the black_b colour, so a top-three colour left over from the earlier binding would
     * fail the check.
     */
    @Test
    public void aHotRowBoundAgainLowerDownLosesTheTopThreeBadge() {
        TestBackend.loggedIn("13500000007");
        BookSearchActivity search = open(BookSearchActivity.class, new Intent());
        RecyclerView hot = search.findViewById(R.id.book_search_hot);
        rows(hot);
        RecyclerView.ViewHolder first = hot.getChildViewHolder(hot.getChildAt(0));
        hot.getAdapter().bindViewHolder(first, 3);        // as the list does when it recycles row 1's holder
        View badge = first.itemView.findViewById(R.id.item_book_search_ranking);
        assertEquals(ContextCompat.getColor(search, R.color.black_b), ((ColorDrawable) badge.getBackground()).getColor());
    }
}
