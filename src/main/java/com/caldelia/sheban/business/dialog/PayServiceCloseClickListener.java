/*
 * Debounced click handler for the pay-service dialog that calls the fragment's close method, so a
 * quick double tap calls close only once per debounce window.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayServiceCloseClickListener extends DebouncingOnClickListener {
    final PayServiceDialogFragment_ViewBinding binding;
    final PayServiceDialogFragment fragment;

    PayServiceCloseClickListener(PayServiceDialogFragment_ViewBinding viewbinding, PayServiceDialogFragment fragment) {
        binding = viewbinding;
        this.fragment = fragment;

    }

    @Override
    public void doClick(View view) {
        fragment.close();
    }
}
