/*
 * Hosts the image pages in a tab layout and pager, with a title bar whose right text toggles an
 * edit mode. createIntent stores the starting tab, onParseArguments reads it back, and
 * onViewCreated builds the pager and jumps to that tab. The editing flag lives here, and
 * updateEditMode pushes it into the pager, the title text, the tab views and only the page the
 * pager reports as current. An upload result refreshes that same current page.
 */
package com.caldelia.sheban.business.myimages;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.view.widget.SimpleViewPager;

/**
 * 我的图片
 */
public final class MyImagesFragment extends BaseFragment {

    private static final int REQUEST_UPLOAD = 1;

    private static final String PAGE_KEY = "page";

    private int page;

    private boolean editing;

    private MyImagesPagerAdapter pagerAdapter;

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.simple_view_pager)
    SimpleViewPager simple_view_pager;

    @Override
    protected int getContentLayoutId() {
        return R.layout.my_images_fragment;
    }

    @Override
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle arguments) {
        super.onParseArguments(intent, arguments);

        // Start tab index written by createIntent; defaults to the first tab (0).
        page = intent.getIntExtra(PAGE_KEY, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_UPLOAD refreshes, and only the current page;
        // getCurrentFragment stays null until the pager has set a primary item.
        if (requestCode == REQUEST_UPLOAD && resultCode == Activity.RESULT_OK) {
            MyImagesPageFragment pageFragment = pagerAdapter.getCurrentFragment();
            if (pageFragment != null) {
                pageFragment.refresh();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("我的相册");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> activity.onBackPressed());
        title_bar.setRightText("编辑", v -> {
            // Each tap flips the flag, so the right text alternates between the two labels set in
            // updateEditMode.
            editing = !editing;
            updateEditMode();
        });
        title_bar.right_text_view.setTextSize(15);
        title_bar.right_text_view.setTextColor(Color.parseColor("#333333"));

        tab_layout.setupWithViewPager(simple_view_pager);

        pagerAdapter = new MyImagesPagerAdapter(getChildFragmentManager());
        simple_view_pager.setAdapter(pagerAdapter);
        simple_view_pager.setOffscreenPageLimit(2);
        // Jumps to the tab from the intent without animation; page is 0 unless createIntent
        // supplied another index.
        simple_view_pager.setCurrentItem(page, false);
    }

    private void updateEditMode() {
        if (editing) {
            // Edit mode reaches only the current page, so swiping is turned off while editing to
            // keep the user on that page.
            simple_view_pager.swipeEnabled = false;
            title_bar.right_text_view.setText("完成");
        } else {
            simple_view_pager.swipeEnabled = true;
            title_bar.right_text_view.setText("编辑");
        }
        MyImagesPageFragment pageFragment = pagerAdapter.getCurrentFragment();
        if (pageFragment != null) {
            pageFragment.setEditMode(editing);
        }

        // The TabLayout's first child is taken as the container of the tab views, and making each
        // one unclickable blocks tab switches while editing, for the same reason as the swipe
        // lock.
        ViewGroup viewGroup = (ViewGroup) tab_layout.getChildAt(0);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            view.setClickable(!editing);
        }
    }

    public static Intent createIntent(int page) {
        return new Intent().putExtra("fragment_class", MyImagesFragment.class)
                .putExtra(PAGE_KEY, page);
    }

}
