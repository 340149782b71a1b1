/*
 * Debounced click handler for the message dialog; an accepted tap is passed to the fragment's
 * ok_text_view, whichever view was clicked.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageOkClickListener extends DebouncingOnClickListener {
    final MessageDialogFragment_ViewBinding binding;
    final MessageDialogFragment fragment;

    MessageOkClickListener(MessageDialogFragment_ViewBinding viewbinding, MessageDialogFragment fragment) {
        binding = viewbinding;
        this.fragment = fragment;

    }

    @Override
    public void doClick(View view) {
        fragment.ok_text_view();
    }
}
