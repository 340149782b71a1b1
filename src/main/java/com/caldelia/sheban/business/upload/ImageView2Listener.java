/*
 * Maps debounced taps on the second image slot to UploadImagesLayout.image_view_2. The binding is
 * only held, and doClick calls the target whatever view was passed.
 */
package com.caldelia.sheban.business.upload;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to UploadImagesLayout.image_view_2().
 */
class ImageView2Listener extends DebouncingOnClickListener {
    final UploadImagesLayout_ViewBinding binding;

    final UploadImagesLayout target;

    ImageView2Listener(UploadImagesLayout_ViewBinding binding, UploadImagesLayout target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.image_view_2();
    }
}
