/*
 * Routes a click on the share-link text to InviteFriendsFragment.tv_share_link(); the base class
 * drops clicks that arrive before it re-enables clicking, so doClick sees accepted taps.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareLinkClickListener extends DebouncingOnClickListener {
    final InviteFriendsFragment_ViewBinding binding;
    final InviteFriendsFragment fragment;

    ShareLinkClickListener(InviteFriendsFragment_ViewBinding binding, InviteFriendsFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.tv_share_link();
    }
}
