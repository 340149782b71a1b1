/*
 * Sends a click to InviteFriendsFragment.copy(); the base class filters repeat taps that arrive
 * before clicking is re-enabled, and the view argument is not used.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CopyClickListener extends DebouncingOnClickListener {
    final InviteFriendsFragment_ViewBinding binding;
    final InviteFriendsFragment fragment;

    CopyClickListener(InviteFriendsFragment_ViewBinding binding, InviteFriendsFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.copy();
    }
}
