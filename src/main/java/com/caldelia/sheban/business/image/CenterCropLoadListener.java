/*
 * Glide listener for one ImageView. On success it sets CENTER_CROP, which scales the image until
 * both sides cover the view and crops the rest. On failure it sets CENTER_INSIDE, which keeps the
 * error image whole. Both callbacks return false.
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
final class CenterCropLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {

    /**
     * The view whose scale type is changed. It is held for as long as the listener lives.
     */
    final ImageView imageView;

    CenterCropLoadListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // False means Glide still delivers the drawable to the target after this scale change.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Glide's normal error display still runs after the switch to CENTER_INSIDE.
        return false;
    }
}
