/*
 * Glide listener that sets an ImageView's scale type from the load outcome. A loaded image gets
 * CENTER_CROP, so it fills the view and any overflow is cut off. A failed load gets CENTER_INSIDE,
 * so the error drawable fits whole inside the view.
 */
package com.caldelia.sheban.business.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

final class CenterCropErrorListener implements com.bumptech.glide.request.RequestListener<Drawable> {

    final ImageView imageView;

    CenterCropErrorListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Returning false lets Glide go on to put the resource into the view, and by then the new
        // scale type is already set.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // False keeps Glide's own failure handling, so an error drawable set on the request is
        // still displayed.
        return false;
    }
}
