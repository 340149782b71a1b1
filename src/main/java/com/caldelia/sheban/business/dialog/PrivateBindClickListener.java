/*
 * Debounced click handler that calls bind on the private dialog fragment it was constructed with;
 * the view binding passed in is kept as a field.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrivateBindClickListener extends DebouncingOnClickListener {
    final PrivateDialogFragment_ViewBinding binding;
    final PrivateDialogFragment fragment;

    PrivateBindClickListener(PrivateDialogFragment_ViewBinding viewbinding, PrivateDialogFragment fragment) {
        binding = viewbinding;
        this.fragment = fragment;

    }

    @Override
    public void doClick(View view) {
        fragment.bind();
    }
}
