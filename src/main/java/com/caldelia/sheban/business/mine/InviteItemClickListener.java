/*
 * Butter Knife debouncing click listener that passes a click on its bound view to the fragment's
 * invite_simple_item_view() method.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteItemClickListener extends DebouncingOnClickListener {
    final MineFragment_ViewBinding binding;

    final MineFragment fragment;

    InviteItemClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.invite_simple_item_view();
    }
}
