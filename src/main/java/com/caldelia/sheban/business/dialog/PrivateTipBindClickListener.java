/*
 * Debounced click handler for the private tip dialog; an accepted tap calls that fragment's bind
 * method, as the bind listener does for the private dialog.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrivateTipBindClickListener extends DebouncingOnClickListener {
    final PrivateTipDialogFragment_ViewBinding binding;
    final PrivateTipDialogFragment fragment;

    PrivateTipBindClickListener(PrivateTipDialogFragment_ViewBinding viewbinding, PrivateTipDialogFragment fragment) {
        binding = viewbinding;
        this.fragment = fragment;

    }

    @Override
    public void doClick(View view) {
        fragment.bind();
    }
}
