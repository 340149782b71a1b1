/*
 * Routes a click on the wallet screen's text view to MyWalletFragment.alipay_text_view(); the base
 * class ignores clicks that arrive before it has re-enabled clicking after the previous one.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlipayTextClickListener extends DebouncingOnClickListener {
    final MyWalletFragment_ViewBinding binding;
    final MyWalletFragment fragment;

    AlipayTextClickListener(MyWalletFragment_ViewBinding binding, MyWalletFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.alipay_text_view();
    }
}
