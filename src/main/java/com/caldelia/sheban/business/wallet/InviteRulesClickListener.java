/*
 * Forwards a click to InviteFriendsFragment.inviteRules(); the base class drops repeat clicks that
 * arrive before it re-enables clicking, so each accepted tap reaches doClick once.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteRulesClickListener extends DebouncingOnClickListener {
    final InviteFriendsFragment_ViewBinding binding;
    final InviteFriendsFragment fragment;

    InviteRulesClickListener(InviteFriendsFragment_ViewBinding binding, InviteFriendsFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.inviteRules();
    }
}
