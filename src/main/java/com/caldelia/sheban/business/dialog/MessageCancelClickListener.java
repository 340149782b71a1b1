/*
 * Debounced click handler for the message dialog that calls the fragment's cancel_text_view on
 * each accepted tap; ButterKnife's base class filters out rapid repeat taps.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageCancelClickListener extends DebouncingOnClickListener {
    final MessageDialogFragment_ViewBinding binding;
    final MessageDialogFragment fragment;

    MessageCancelClickListener(MessageDialogFragment_ViewBinding viewbinding, MessageDialogFragment fragment) {
        binding = viewbinding;
        this.fragment = fragment;

    }

    @Override
    public void doClick(View view) {
        fragment.cancel_text_view();
    }
}
