/*
 * Ties an ImageView's scale type to the outcome of a Glide load. A ready drawable gets
 * CENTER_CROP, which covers the view edge to edge. A failure gets CENTER_INSIDE, so the error
 * drawable is not enlarged or clipped. Glide keeps handling both events itself.
 */
package com.caldelia.sheban.business.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * CenterCrop最大化显示图片
 */
final class CenterCropReadyListener implements com.bumptech.glide.request.RequestListener<Drawable> {

    /**
     * Only this view is touched; the listener keeps no other state.
     */
    final ImageView imageView;

    CenterCropReadyListener(ImageView imageView) {
        this.imageView = imageView;
    }


    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Scale type is set before Glide hands the drawable to the target, because listeners run
        // first.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Returning false lets the request's error drawable appear as usual.
        return false;
    }
}
