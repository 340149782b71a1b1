/*
 * Debounced click listener that forwards clicks on the OK view to AuthDialogFragment.ok_text_view,
 * which opens MyImagesFragment and dismisses the dialog.
 */
package com.caldelia.sheban.business.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OkTextViewClickListener extends DebouncingOnClickListener {
    final AuthDialogFragment_ViewBinding binding;
    final AuthDialogFragment fragment;

    OkTextViewClickListener(AuthDialogFragment_ViewBinding binding, AuthDialogFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.ok_text_view();
    }
}
