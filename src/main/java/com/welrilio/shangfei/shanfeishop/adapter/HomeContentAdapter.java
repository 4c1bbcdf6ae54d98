/*
 * Supplies a ViewPager with three fixed tabs, each page being a HomeContentFragment. Tab titles
 * come from the strings list, which the constructor fills. The list's size of three sets the page
 * count, and getItem and getPageTitle are only asked for positions 0 to 2.
 */
package com.welrilio.shangfei.shanfeishop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.welrilio.shangfei.shanfeishop.fragment.HomeContentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Three fixed tabs. Each tab shows the articles of its own column: column id = tab position + 1.
 */
public class HomeContentAdapter extends FragmentPagerAdapter {


    List<String> strings = new ArrayList<>();

    public HomeContentAdapter(FragmentManager fm) {
        super(fm);

        // The order matters. Index 0 is nationwide, 1 is this city and 2 is nearby, and getItem
        // gives index i the column i + 1.
        strings.add("全国");
        strings.add("本市");
        strings.add("附近");
    }

    @Override
    public Fragment getItem(int position) {
        // Example: position 2, the nearby tab, creates a fragment for column 3.
        // FragmentPagerAdapter calls getItem only when no fragment already exists for that
        // position.
        return HomeContentFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return strings.get(position);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        return super.instantiateItem(container, position);
    }
}
