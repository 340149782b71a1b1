/*
 * Maps debounced taps on the third image slot to UploadImagesLayout.image_view_3. The binding
 * reference is stored but unused, and doClick calls the target regardless of the view.
 */
package com.caldelia.sheban.business.upload;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to UploadImagesLayout.image_view_3().
 */
class ImageView3Listener extends DebouncingOnClickListener {
    final UploadImagesLayout_ViewBinding binding;

    final UploadImagesLayout target;

    ImageView3Listener(UploadImagesLayout_ViewBinding binding, UploadImagesLayout target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.image_view_3();
    }
}
