/*
 * Turns an accepted click into a call to ExchangeCoinFragment.exchange();
 * DebouncingOnClickListener ignores clicks that arrive before it re-enables clicking, so doClick
 * sees only accepted taps.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExchangeClickListener extends DebouncingOnClickListener {
    final ExchangeCoinFragment_ViewBinding binding;
    final ExchangeCoinFragment fragment;

    ExchangeClickListener(ExchangeCoinFragment_ViewBinding binding, ExchangeCoinFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.exchange();
    }
}
