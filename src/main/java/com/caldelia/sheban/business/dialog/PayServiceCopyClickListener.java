/*
 * Debounced click handler for the pay-service dialog that calls the fragment's copy method;
 * debouncing keeps a fast double tap from calling copy twice in a row.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayServiceCopyClickListener extends DebouncingOnClickListener {
    final PayServiceDialogFragment_ViewBinding binding;
    final PayServiceDialogFragment fragment;

    PayServiceCopyClickListener(PayServiceDialogFragment_ViewBinding viewbinding, PayServiceDialogFragment fragment) {
        binding = viewbinding;
        this.fragment = fragment;

    }

    @Override
    public void doClick(View view) {
        fragment.copy();
    }
}
