/*
 * Request listener bound to a single ImageView. It switches the view to CENTER_CROP when a
 * drawable arrives, so the image fills the frame, and to CENTER_INSIDE when loading fails, so the
 * error image shrinks to fit. Neither callback consumes the event.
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
final class CenterCropListener implements com.bumptech.glide.request.RequestListener<Drawable> {

    /**
     * Set once in the constructor; each callback changes only this view's scale type.
     */
    final ImageView imageView;

    CenterCropListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide calls listeners before the target, so the image is laid out with CENTER_CROP from
        // its first frame.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Returning false leaves the error drawable to Glide. CENTER_INSIDE scales it down only
        // when it is larger than the view.
        return false;
    }
}
