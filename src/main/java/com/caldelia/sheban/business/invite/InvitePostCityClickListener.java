/*
 * Click listener whose ButterKnife DebouncingOnClickListener base drops rapid repeat clicks; each
 * click it lets through calls InvitePostFragment.city_simple_item_view().
 */
package com.caldelia.sheban.business.invite;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InvitePostCityClickListener extends DebouncingOnClickListener {
    final InvitePostFragment_ViewBinding binding;
    final InvitePostFragment fragment;

    InvitePostCityClickListener(InvitePostFragment_ViewBinding binding, InvitePostFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.city_simple_item_view();
    }
}
