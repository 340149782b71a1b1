/*
 * Click listener whose ButterKnife DebouncingOnClickListener base drops rapid repeat clicks; each
 * click it lets through calls InvitePostFragment.ok_gradient_button().
 */
package com.caldelia.sheban.business.invite;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InvitePostOkClickListener extends DebouncingOnClickListener {
    final InvitePostFragment_ViewBinding binding;
    final InvitePostFragment fragment;

    InvitePostOkClickListener(InvitePostFragment_ViewBinding binding, InvitePostFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.ok_gradient_button();
    }
}
