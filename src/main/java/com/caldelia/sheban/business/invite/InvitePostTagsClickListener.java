/*
 * Click listener whose ButterKnife DebouncingOnClickListener base drops rapid repeat clicks; each
 * click it lets through calls InvitePostFragment.goTags().
 */
package com.caldelia.sheban.business.invite;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InvitePostTagsClickListener extends DebouncingOnClickListener {
    final InvitePostFragment_ViewBinding binding;
    final InvitePostFragment fragment;

    InvitePostTagsClickListener(InvitePostFragment_ViewBinding binding, InvitePostFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.goTags();
    }
}
