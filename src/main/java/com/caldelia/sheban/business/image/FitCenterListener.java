/*
 * Glide listener that shows a loaded image with FIT_CENTER, so the whole image fits the view with
 * empty margins left, and a failure with CENTER_INSIDE. After setting the scale type, it passes
 * each event on to an optional second listener.
 */
package com.caldelia.sheban.business.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * FitCenter 居中适应图片，缩放，但是背景会留白
 */
final class FitCenterListener implements com.bumptech.glide.request.RequestListener<Drawable> {

    final ImageView imageView;

    /**
     * Raw RequestListener that receives every event after the scale type is set; null means no
     * forwarding.
     */
    final com.bumptech.glide.request.RequestListener delegate;

    FitCenterListener(ImageView imageView, com.bumptech.glide.request.RequestListener delegate) {
        this.imageView = imageView;
        this.delegate = delegate;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (delegate != null) {
            // The delegate's boolean result is ignored, so the delegate cannot stop Glide from
            // showing the drawable.
            delegate.onResourceReady(drawable, model, target, dataSource, isFirstResource);
        }
        // Always false, so Glide sets the resource on the target whatever the delegate returned.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (delegate != null) {
            // The delegate sees the same exception, which may be null, and the same model and
            // target.
            delegate.onLoadFailed(e, model, target, isFirstResource);
        }
        // Glide's error handling runs even when the delegate returned true.
        return false;
    }
}
