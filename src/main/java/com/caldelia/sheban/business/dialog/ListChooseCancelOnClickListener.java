/*
 * Debounced click handler that sends a tap to the list-choose dialog fragment's cancel_view
 * method, keeping the generated binding it was built with.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ListChooseCancelOnClickListener extends DebouncingOnClickListener {
    final ListChooseDialogFragment_ViewBinding binding;
    final ListChooseDialogFragment fragment;

    ListChooseCancelOnClickListener(ListChooseDialogFragment_ViewBinding viewbinding, ListChooseDialogFragment fragment) {
        binding = viewbinding;
        this.fragment = fragment;

    }

    @Override
    public void doClick(View view) {
        fragment.cancel_view();
    }
}
