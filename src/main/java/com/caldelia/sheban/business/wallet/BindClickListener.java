/*
 * Relays a click to MineAlipayDialogFragment.bind(); DebouncingOnClickListener drops repeat taps
 * that come before it re-enables clicking, so doClick runs only for accepted clicks.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindClickListener extends DebouncingOnClickListener {
    final MineAlipayDialogFragment_ViewBinding binding;
    final MineAlipayDialogFragment fragment;

    BindClickListener(MineAlipayDialogFragment_ViewBinding binding, MineAlipayDialogFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.bind();
    }
}
