/*
 * Debounced click handler that calls cancel on the private dialog fragment for each tap the
 * ButterKnife base class lets through.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrivateCancelClickListener extends DebouncingOnClickListener {
    final PrivateDialogFragment_ViewBinding binding;
    final PrivateDialogFragment fragment;

    PrivateCancelClickListener(PrivateDialogFragment_ViewBinding viewbinding, PrivateDialogFragment fragment) {
        binding = viewbinding;
        this.fragment = fragment;

    }

    @Override
    public void doClick(View view) {
        fragment.cancel();
    }
}
