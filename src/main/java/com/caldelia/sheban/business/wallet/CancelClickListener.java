/*
 * Passes a click on to MineAlipayDialogFragment.cancel(); the debouncing base class filters repeat
 * taps that come before clicking is re-enabled, then calls doClick with the view.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
    final MineAlipayDialogFragment_ViewBinding binding;
    final MineAlipayDialogFragment fragment;

    CancelClickListener(MineAlipayDialogFragment_ViewBinding binding, MineAlipayDialogFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.cancel();
    }
}
