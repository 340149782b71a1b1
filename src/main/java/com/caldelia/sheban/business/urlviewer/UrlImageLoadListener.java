/*
 * Glide request listener for UrlImageFragment. Whether the image loads or fails, it hides the
 * state shown by the fragment's state layout, if the fragment has one. On failure it also shows a
 * load-failure toast.
 */
package com.caldelia.sheban.business.urlviewer;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caldelia.sheban.core.util.UiUtils;

class UrlImageLoadListener implements RequestListener<Drawable> {
    final UrlImageFragment fragment;

    UrlImageLoadListener(UrlImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The state layout is looked up on each call and checked for null, so a fragment without
        // one does not crash the callback.
        if (fragment.getStateLayout() != null)
            fragment.getStateLayout().hideState();
        // Returning false tells Glide the event was not consumed, so Glide still puts the loaded
        // drawable on the target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (fragment.getStateLayout() != null)
            fragment.getStateLayout().hideState();
        UiUtils.INSTANCE.showToast(fragment.context, "图片加载失败");
        // False again lets Glide go on with its own failure handling for the target, such as any
        // error drawable set on the request.
        return false;
    }
}
