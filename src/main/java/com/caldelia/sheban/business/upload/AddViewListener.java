/*
 * Turns debounced taps into a call to UploadImagesLayout.add_view. It keeps the binding that
 * created it, but doClick reads only target and ignores which view was tapped.
 */
package com.caldelia.sheban.business.upload;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to UploadImagesLayout.add_view().
 */
class AddViewListener extends DebouncingOnClickListener {
    final UploadImagesLayout_ViewBinding binding;

    final UploadImagesLayout target;

    AddViewListener(UploadImagesLayout_ViewBinding binding, UploadImagesLayout target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.add_view();
    }
}
