/*
 * Debounced click handler that calls the sex-message dialog fragment's ok_text_view on each
 * accepted tap, with the fragment and binding fixed at construction.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SexMessageOkClickListener extends DebouncingOnClickListener {
    final SexMessageDialogFragment_ViewBinding binding;
    final SexMessageDialogFragment fragment;

    SexMessageOkClickListener(SexMessageDialogFragment_ViewBinding viewbinding, SexMessageDialogFragment fragment) {
        binding = viewbinding;
        this.fragment = fragment;

    }

    @Override
    public void doClick(View view) {
        fragment.ok_text_view();
    }
}
