/*
 * Sends debounced taps on the confirm button to UploadImageFragment.ok_gradient_button. Unlike the
 * image-slot listeners, its target is the fragment rather than the layout; the binding is held but
 * never read.
 */
package com.caldelia.sheban.business.upload;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to UploadImageFragment.ok_gradient_button().
 */
class OkButtonListener extends DebouncingOnClickListener {
    final UploadImageFragment_ViewBinding binding;

    final UploadImageFragment target;

    OkButtonListener(UploadImageFragment_ViewBinding binding, UploadImageFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.ok_gradient_button();
    }
}
