/*
 * Wraps MineFragment's exchangeCoin call in Butter Knife's debouncing listener. It holds both the
 * binding and the fragment, but doClick uses only the fragment and ignores the clicked view.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to MineFragment.exchangeCoin(). Rapid repeat taps are ignored.
 */
class ExchangeCoinClickListener extends DebouncingOnClickListener {
    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    ExchangeCoinClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.exchangeCoin();
    }
}
