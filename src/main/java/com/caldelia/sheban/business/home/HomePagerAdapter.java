/*
 * Supplies the home pager's tabs: two tabs when twoTabs is set, otherwise one. Each tab is a
 * HomeListFragment whose type is its position, and titles come from the matching array.
 */
package com.caldelia.sheban.business.home;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    private static final String[] titlesNewUser = new String[]{"新人", "附近"};

    private static final String[] titlesDefault = new String[]{"推荐"};

    private final boolean twoTabs;

    public HomePagerAdapter(FragmentManager fm, boolean twoTabs) {
        super(fm);
        this.twoTabs = twoTabs;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public int getCount() {
        return twoTabs ? titlesNewUser.length : titlesDefault.length;
    }

    @Override
    public Fragment getItem(int position) {
        // With a single tab, that tab is position 0 and so gets type 0, the same type as the first
        // of two tabs.
        return HomeListFragment.newInstance(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return twoTabs ? titlesNewUser[position] : titlesDefault[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged drops and rebuilds
        // all tabs, for example after twoTabs differs.
        return POSITION_NONE;
    }

}
