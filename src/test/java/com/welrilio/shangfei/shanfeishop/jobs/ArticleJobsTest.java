/*
 * Checks the article screens under Robolectric against the test backend: the column pager reached
 * from MineActivity, the reader it opens, sharing from that reader, and behaviour when offline or
 * left early. Helpers find each column's page by the tag the pager's fragment adapter gives it and
 * switch columns by tapping tab titles, then drive the pager's scroll by hand because nothing
 * draws. Hit counts come from Articles, so a read is checked as exactly one more hit.
 */
package com.welrilio.shangfei.shanfeishop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.TestBackend;
import com.welrilio.shangfei.shanfeishop.ui.ArticleActivity;
import com.welrilio.shangfei.shanfeishop.ui.ArticleWebViewActivity;
import com.welrilio.shangfei.shanfeishop.ui.MineActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Articles;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {

    @After
    public void tearDown() {
        // Without this reset, the platform chosen in the share test would be used by later shares.
        ShareAction.choose(null);
    }

    /** MineActivity → 文章: the article pager. */
    private static ArticleActivity openArticles() {
        // Starts from MineActivity, so the test also checks that its article entry launches
        // ArticleActivity.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        TestBackend.click(mine.findViewById(R.id.mine_article));
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ArticleActivity.class, next).setup().get();
    }

    /** The page of the column at this tab position, once created. */
    private static View page(ArticleActivity articles, int position) {
        // FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>"; a page
        // not yet made or already let go yields null.
        Fragment f = articles.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.article_pager + ":" + position);
        return f == null ? null : f.getView();
    }

    /** Taps the title shown beside the current one in the tab strip. */
    private static void clickTab(ViewPager pager, String title) {
        // Only the titles around the current page are in the strip, so a column two away must be
        // reached in steps.
        ViewGroup strip = pager.findViewById(R.id.article_tab_strip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (strip.getChildAt(i) instanceof TextView && title.equals(((TextView) strip.getChildAt(i)).getText().toString())) {
                TestBackend.click(strip.getChildAt(i));
                // the page slides in over the frames drawn meanwhile (nothing draws here)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // ViewPager.computeScroll is normally called while drawing. The first call moves
                // to the scroller's end, since its time has passed, and the second finds it
                // finished and completes the page change.
                pager.computeScroll();
                pager.computeScroll();
                return;
            }
        }
        // The message lists the strip's texts to show which titles were there.
        throw new AssertionError(title + " not shown in " + TestBackend.texts(strip));
    }

    @Test
    public void articlesPagerListsEachColumnAndTheEmptyPanelForNearby() {
        // Called before logging in so the backend is set up; its result is not needed here.
        TestBackend.backend();
        TestBackend.loggedIn("13700001401");
        ArticleActivity articles = openArticles();
        ViewPager pager = articles.findViewById(R.id.article_pager);
        String shown = TestBackend.texts(pager);
        // The strip starts on the first column, so its neighbour's title shows too.
        assertTrue(shown, shown.contains("全国") && shown.contains("本市"));

        TestBackend.pumpUntil(() -> TestBackend.texts(page(articles, 0)).contains("家常菜的三个小窍门"));
        String nationwide = TestBackend.texts(page(articles, 0));
        // A row's text is its title, a newline, the hit count Articles reports, then the pay per
        // read.
        assertTrue(nationwide, nationwide.contains("春季出行指南：五条小众徒步路线\n" + Articles.hits(1) + "阅读  0.05元/阅读"));
        TestBackend.pumpUntil(() -> TestBackend.texts(page(articles, 1)).contains("老城区夜市本周末重新开放"));
        assertTrue(TestBackend.texts(page(articles, 1)).contains(Articles.hits(5) + "阅读  0.06元/阅读"));

        clickTab(pager, "本市");
        // The 附近 title appears only once 本市 is current, hence two taps.
        clickTab(pager, "附近");
        assertEquals(2, pager.getCurrentItem());
        TestBackend.pumpUntil(() -> TestBackend.texts(page(articles, 2)).contains("暂无文章"));

        clickTab(pager, "本市");  // 全国's page, let go meanwhile, is made anew and loads again
        // The recreated column shows a loading dialog; its closing marks the reload done, after
        // which the list holds three articles.
        TestBackend.pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, ((RecyclerView) page(articles, 0).findViewById(R.id.home_content_rec)).getAdapter().getItemCount());
    }

    @Test
    public void tappingAnArticleReadsItInTheWebView() {
        Backend backend = TestBackend.backend();
        TestBackend.loggedIn("13700001402");
        ArticleActivity articles = openArticles();
        TestBackend.pumpUntil(() -> TestBackend.texts(page(articles, 0)).contains("家常菜的三个小窍门"));
        RecyclerView list = page(articles, 0).findViewById(R.id.home_content_rec);
        // The hit count is taken before the tap, and opening the reader is expected to add exactly
        // one.
        int hits = Articles.hits(2);
        // The second row is article 2, which the intent passes as the "id" extra.
        TestBackend.click(list.getChildAt(1));
        Intent next = shadowOf(articles).getNextStartedActivity();
        assertEquals(ArticleWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("id", 0));

        ArticleWebViewActivity reader = Robolectric.buildActivity(ArticleWebViewActivity.class, next).setup().get();
        WebView web = reader.findViewById(R.id.webiew_web);
        // Before the page loads, the reader shows its title and a loading text.
        assertTrue(TestBackend.texts(reader.getWindow().getDecorView()).contains("文章详情\n加载中…"));
        TestBackend.pumpUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(backend.baseUrl() + "/article/2", shadowOf(web).getLastLoadedUrl());
        assertEquals(hits + 1, Articles.hits(2));
        // Sharing stays hidden until the page has finished loading.
        assertEquals(View.GONE, reader.findViewById(R.id.webiew_share).getVisibility());

        assertEquals(View.VISIBLE, reader.findViewById(R.id.webiew_louding).getVisibility());

        // Robolectric's WebView loads nothing, so onPageFinished is called by hand; it must hide
        // the loading view and show share.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, reader.findViewById(R.id.webiew_louding).getVisibility());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.webiew_share).getVisibility());
    }

    @Test
    public void sharingAnArticleToWeChatAndMoments() {
        Backend backend = TestBackend.backend();
        Backend.User user = TestBackend.loggedIn("13700001403");
        // The reader is opened straight at article 4, without the list.
        Intent intent = new Intent().putExtra("id", 4);
        ArticleWebViewActivity reader = Robolectric.buildActivity(ArticleWebViewActivity.class, intent).setup().get();
        WebView web = reader.findViewById(R.id.webiew_web);
        TestBackend.pumpUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // The shared link tags the sharer, e.g. user id 9 gives "<base>/article/4?from=9", and the
        // test expects it as both the link and the image.
        String link = backend.baseUrl() + "/article/4?from=" + user.id;

        TestBackend.click(reader.findViewById(R.id.webiew_share));
        ShareAction share = ShareAction.getLastShare();
        // With no platform chosen, the share goes to WEIXIN with the article's title and empty
        // text.
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals("老城区夜市本周末重新开放", share.getTitle());
        assertEquals("", share.getText());
        assertEquals(link, share.getUrl());
        assertEquals(link, share.getImageUrl());
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());

        // Choosing a platform beforehand makes the next share use it with the same link.
        ShareAction.choose(SHARE_MEDIA.WEIXIN_CIRCLE);
        TestBackend.click(reader.findViewById(R.id.webiew_share));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.getLastShare().getPlatform());
        assertEquals(link, ShareAction.getLastShare().getUrl());
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineTheColumnsLetGoOfTheirDialogsAndLeavingBeforeTheAnswersIsQuiet() {
        TestBackend.loggedIn("13700001404");
        TestBackend.offline();
        // Every column's request fails offline; the wait ends once no dialog is still showing.
        Robolectric.buildActivity(ArticleActivity.class).setup();
        TestBackend.pumpUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        // Back online, the screen is left while the 附近 request is pending. Pumping for a second
        // afterwards lets the answers arrive, and the test fails only if handling them throws.
        TestBackend.backend();
        ActivityController<ArticleActivity> left = Robolectric.buildActivity(ArticleActivity.class).setup();
        ((ViewPager) left.get().findViewById(R.id.article_pager)).setCurrentItem(2, false);  // 附近 asks for its list
        left.pause().stop().destroy();  // and the screen is left before the answers come
        TestBackend.pumpFor(1000);
    }
}
