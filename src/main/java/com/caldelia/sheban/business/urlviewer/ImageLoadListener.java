package com.caldelia.sheban.business.urlviewer;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.core.util.UiUtils;

/**
 * The Glide callback for the sharp image. Results are posted to the state layout and checked again
 * there, since the view may be gone by then.
 */
class ImageLoadListener implements RequestListener<Drawable> {
	final UrlBurnFragment fragment;

	ImageLoadListener(UrlBurnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
		if (fragment.getStateLayout() != null)
			fragment.getStateLayout().post(() -> {
				if (fragment.getStateLayout() != null) {
					fragment.getStateLayout().hideState();
					UiUtils.instance.showToast(fragment.context, "图片加载失败");
				}
			});
		// Returning false leaves the failure handling to Glide.
		return false;
	}

	@Override
	public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
		if (fragment.getStateLayout() != null)
			fragment.getStateLayout().post(() -> {
				if (fragment.getStateLayout() != null) {
					fragment.getStateLayout().hideState();
					// Kept so a granted look (after the long press) can swap it back in over the
					// blurred image.
					fragment.loadedDrawable = resource;
					fragment.longClickView.setVisibility(View.VISIBLE);
					fragment.burntView.setVisibility(View.GONE);
					fragment.progressBar.setVisibility(View.GONE);
					// Glide has shown the sharp drawable; the page goes back to blurred until a
					// granted look.
					ImageLoader.loadBlurredImage(fragment.simpleImageView, fragment.urlData.url);
				}
			});
		// Returning false lets Glide set the drawable on the target itself.
		return false;
	}
}
