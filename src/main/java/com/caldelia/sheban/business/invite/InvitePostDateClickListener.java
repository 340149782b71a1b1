/*
 * Click listener whose ButterKnife DebouncingOnClickListener base drops rapid repeat clicks; each
 * click it lets through calls InvitePostFragment.date_simple_item_view().
 */
package com.caldelia.sheban.business.invite;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InvitePostDateClickListener extends DebouncingOnClickListener {
    final InvitePostFragment_ViewBinding binding;
    final InvitePostFragment fragment;

    InvitePostDateClickListener(InvitePostFragment_ViewBinding binding, InvitePostFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.date_simple_item_view();
    }
}
