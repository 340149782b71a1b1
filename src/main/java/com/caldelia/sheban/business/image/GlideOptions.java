package com.caldelia.sheban.business.image;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type of the app's Glide generated API (GlideRequests keeps its default options in
 * it); it adds nothing to RequestOptions.
 */
public final class GlideOptions extends RequestOptions {
}
