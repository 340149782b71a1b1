/*
 * Supplies the tabs of the image screen, one MyImagesPageFragment per entry of pages. It also
 * remembers the page the pager last made primary, so the parent fragment can forward edit mode and
 * refreshes to it.
 */
package com.caldelia.sheban.business.myimages;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

final class MyImagesPagerAdapter extends FragmentPagerAdapter {

    private final List<Pair<Integer, String>> pages = new ArrayList<>();

    private MyImagesPageFragment currentFragment;

    @Nullable
    public MyImagesPageFragment getCurrentFragment() {
        return currentFragment;
    }

    public MyImagesPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);

        // The single entry gives request type 1 and the tab title; getItem and getPageTitle read
        // this list by position.
        pages.add(new Pair<>(1, "全部"));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return MyImagesPageFragment.newInstance(pages.get(position).getFirst());
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getSecond();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Recorded on every primary-item call; the cast holds because getItem only creates
        // MyImagesPageFragment.
        currentFragment = (MyImagesPageFragment) object;
        super.setPrimaryItem(container, position, object);
    }

}
