/*
 * Keeps the home radio group in step with the pager. Selecting page 0 checks rb0, and any other
 * page checks rb1, while the scroll callbacks do nothing.
 */
package com.caldelia.sheban.business.home;

import androidx.viewpager.widget.ViewPager;

import com.caldelia.sheban.R;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            fragment.radioGroup.check(R.id.rb0);
        } else {
            fragment.radioGroup.check(R.id.rb1);
        }
    }
}
