/*
 * Routes a click on the share-poster text to InviteFriendsFragment.tv_share_post(); the debouncing
 * base class ignores taps that arrive before it re-enables clicking.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SharePosterClickListener extends DebouncingOnClickListener {
    final InviteFriendsFragment_ViewBinding binding;
    final InviteFriendsFragment fragment;

    SharePosterClickListener(InviteFriendsFragment_ViewBinding binding, InviteFriendsFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.tv_share_post();
    }
}
