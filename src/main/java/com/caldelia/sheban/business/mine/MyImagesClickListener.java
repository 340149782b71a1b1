/*
 * Calls MineFragment.my_images_simple_item_view on each click that the ButterKnife debouncing base
 * class lets through, keeping the binding and fragment given at construction.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyImagesClickListener extends DebouncingOnClickListener {
    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    MyImagesClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.my_images_simple_item_view();
    }
}
