/*
 * Click listener whose ButterKnife DebouncingOnClickListener base drops rapid repeat clicks; each
 * click it lets through calls fragment.add_view().
 */
package com.caldelia.sheban.business.invite;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteFragmentAddClickListener extends DebouncingOnClickListener {
    final InviteFragment_ViewBinding binding;
    final InviteFragment fragment;

    InviteFragmentAddClickListener(InviteFragment_ViewBinding binding, InviteFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.add_view();
    }
}
