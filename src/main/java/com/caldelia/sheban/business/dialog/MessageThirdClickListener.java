/*
 * Debounced click handler that calls the message dialog fragment's third_text_view method on an
 * accepted tap; the view argument to doClick is not consulted.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageThirdClickListener extends DebouncingOnClickListener {
    final MessageDialogFragment_ViewBinding binding;
    final MessageDialogFragment fragment;

    MessageThirdClickListener(MessageDialogFragment_ViewBinding viewbinding, MessageDialogFragment fragment) {
        binding = viewbinding;
        this.fragment = fragment;

    }

    @Override
    public void doClick(View view) {
        fragment.third_text_view();
    }
}
