/*
 * Debounced click handler that calls the sex-message dialog fragment's third_text_view;
 * ButterKnife's base onClick drops taps arriving while an earlier click is still being debounced.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SexMessageThirdClickListener extends DebouncingOnClickListener {
    final SexMessageDialogFragment_ViewBinding binding;
    final SexMessageDialogFragment fragment;

    SexMessageThirdClickListener(SexMessageDialogFragment_ViewBinding viewbinding, SexMessageDialogFragment fragment) {
        binding = viewbinding;
        this.fragment = fragment;

    }

    @Override
    public void doClick(View view) {
        fragment.third_text_view();
    }
}
