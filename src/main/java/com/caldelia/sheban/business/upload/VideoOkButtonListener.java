/*
 * Hands clicks on UploadVideoFragment's ok button to the fragment, keeping the binding and
 * fragment it was created with.
 */
package com.caldelia.sheban.business.upload;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to UploadVideoFragment.ok_gradient_button().
 */
class VideoOkButtonListener extends DebouncingOnClickListener {
    final UploadVideoFragment_ViewBinding binding;

    final UploadVideoFragment target;

    VideoOkButtonListener(UploadVideoFragment_ViewBinding binding, UploadVideoFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is ignored, so every click that gets through the debounce calls the
        // same handler.
        target.ok_gradient_button();
    }
}
