/*
 * Debounced click handler that forwards an accepted tap to the list-choose dialog fragment's
 * ok_view method; the fragment and binding are fixed at construction.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ListChooseOkClickListener extends DebouncingOnClickListener {
    final ListChooseDialogFragment_ViewBinding binding;
    final ListChooseDialogFragment fragment;

    ListChooseOkClickListener(ListChooseDialogFragment_ViewBinding viewbinding, ListChooseDialogFragment fragment) {
        binding = viewbinding;
        this.fragment = fragment;

    }

    @Override
    public void doClick(View view) {
        fragment.ok_view();
    }
}
