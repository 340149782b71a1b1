/*
 * Forwards a click to ExchangeCoinFragment.all(); the debouncing base class calls doClick only for
 * a click it accepts, and the clicked view is not passed on.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AllClickListener extends DebouncingOnClickListener {
    final ExchangeCoinFragment_ViewBinding binding;
    final ExchangeCoinFragment fragment;

    AllClickListener(ExchangeCoinFragment_ViewBinding binding, ExchangeCoinFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.all();
    }
}
