/*
 * Maps a click on the invite-income item to MyWalletFragment.invite_income_simple_item_view(); the
 * debouncing base class skips taps that arrive before clicking is re-enabled.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteIncomeClickListener extends DebouncingOnClickListener {
    final MyWalletFragment_ViewBinding binding;
    final MyWalletFragment fragment;

    InviteIncomeClickListener(MyWalletFragment_ViewBinding binding, MyWalletFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.invite_income_simple_item_view();
    }
}
