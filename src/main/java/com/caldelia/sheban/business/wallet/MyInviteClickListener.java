/*
 * Relays a click to InviteFriendsFragment.my_invite(); DebouncingOnClickListener ignores clicks
 * that arrive before it re-enables clicking, then calls doClick for the accepted one.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyInviteClickListener extends DebouncingOnClickListener {
    final InviteFriendsFragment_ViewBinding binding;
    final InviteFriendsFragment fragment;

    MyInviteClickListener(InviteFriendsFragment_ViewBinding binding, InviteFriendsFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.my_invite();
    }
}
