/*
 * Shows a ViewPager whose pages come from HomeContentAdapter, which is given this activity's
 * support fragment manager.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.adapter.HomeContentAdapter;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;

/**
 * 文章: the article columns as tabs, one HomeContentFragment each.
 */
public class ArticleActivity extends BasicActivity {

    @BindView(R.id.article_pager)
    ViewPager articlePager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_pager);
        setModuleTitle("文章");
        showTopLeftButton();
        // The adapter gets the activity's own support fragment manager, so the page fragments are
        // managed directly by this activity.
        articlePager.setAdapter(new HomeContentAdapter(getSupportFragmentManager()));
    }
}
