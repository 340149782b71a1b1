/*
 * Sends a click to BindAlipayFragment.next_button(); the debouncing base class filters taps that
 * arrive before clicking is re-enabled, and only accepted clicks reach doClick.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextButtonClickListener extends DebouncingOnClickListener {
    final BindAlipayFragment_ViewBinding binding;
    final BindAlipayFragment fragment;

    NextButtonClickListener(BindAlipayFragment_ViewBinding binding, BindAlipayFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.next_button();
    }
}
