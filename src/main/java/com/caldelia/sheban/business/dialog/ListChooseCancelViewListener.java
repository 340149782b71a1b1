/*
 * Debounced click handler built by the list-choose dialog's view binding; each accepted tap calls
 * the fragment's cancel_view, the same target as the other cancel listener.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ListChooseCancelViewListener extends DebouncingOnClickListener {
    final ListChooseDialogFragment_ViewBinding binding;
    final ListChooseDialogFragment fragment;

    ListChooseCancelViewListener(ListChooseDialogFragment_ViewBinding viewbinding, ListChooseDialogFragment fragment) {
        binding = viewbinding;
        this.fragment = fragment;

    }

    @Override
    public void doClick(View view) {
        fragment.cancel_view();
    }
}
