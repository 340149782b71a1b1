/*
 * Turns image URLs into processed-image requests and hands them to Glide, each with its own crop,
 * corner, placeholder and error settings. Most methods convert a dp size to pixels with DimenUtils
 * and append an x-oss-process query value that asks the server for a resized, blurred, snapshotted
 * or watermarked result. A null URL is passed through unchanged rather than having a suffix
 * appended to it. The methods share no state, and the shorter overloads only call a fuller variant
 * with default arguments.
 */
package com.caldelia.sheban.business.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.caldelia.sheban.R;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.DimenUtils;

/**
 * 图片加载管理器，给Glide定制的封装类。
 */
public final class ImageLoader {
    /**
     * 获取OSS缩略图地址。
     */
    public static String toThumbnailUrl(@Nullable String url) {
        // The 64 dp value is rounded to whole pixels and used as both width and height, so the
        // request is for a square fill-crop. For example, if dpToPxRound(64) returns 192, the
        // suffix reads w_192,h_192.
        int dimen = DimenUtils.dpToPxRound(64.0F);
        // The null check keeps a null URL null. Without it, string concatenation would produce a
        // URL starting with the text "null".
        return url == null ? null : url + "?x-oss-process=image/resize,m_fill,w_" + dimen + ",h_" + dimen + ",limit_0";
    }

    /**
     * 加载缩略图。
     */
    public static void loadThumbnail(@NonNull ImageView imageView, @Nullable String imageUrl) {
        // A corner value of 0 selects the plain centerCrop options in loadRoundedThumbnail.
        loadRoundedThumbnail(imageView, imageUrl, 0);
    }

    /**
     * 加载模糊缩略图。
     */
    public static void loadBlurredImage(@NonNull ImageView imageView, @Nullable String imageUrl) {
        int dimen = DimenUtils.dpToPxRound(128.0F);
        // The resize and blur steps are chained in one processing value, so the server returns an
        // image that is already blurred. The client then only applies centerCrop.
        imageUrl = imageUrl == null ? null : imageUrl + "?x-oss-process=image/resize,m_fill,w_" + dimen + ",h_" + dimen + ",limit_0,image/blur,r_10,s_10";
        Glide.with(imageView).load(imageUrl).apply(new RequestOptions().centerCrop().error(R.drawable.default_image_error)).listener(new CenterCropLoadListener(imageView)).into(imageView);
    }


    /**
     * 加载视频缩略图。
     */
    public static void loadVideoThumbnail(@NonNull ImageView imageView, @Nullable String imageUrl) {
        int dimen = DimenUtils.dpToPxRound(128.0F);
        // Asks the server for a still JPEG frame of the video, fixed in width only, so Glide
        // decodes an ordinary image rather than video data.
        imageUrl = imageUrl == null ? null : imageUrl + "?x-oss-process=video/snapshot,t_0,w_" + dimen + ",m_fast,f_jpg";
        Glide.with(imageView).load(imageUrl).apply(new RequestOptions().centerCrop().error(R.drawable.default_image_error)).listener(new CenterCropReadyListener(imageView)).into(imageView);
    }

    /**
     * 加载缩略图。
     */
    public static void loadRoundedThumbnail(@NonNull ImageView imageView, @Nullable String imageUrl, int roundedCornerDp) {
        // The requested size is a 128 dp square, and it does not depend on the corner radius
        // chosen below.
        int dimen = DimenUtils.dpToPxRound(128.0F);
        imageUrl = imageUrl == null ? null : imageUrl + "?x-oss-process=image/resize,m_fill,w_" + dimen + ",h_" + dimen + ",limit_0";
        // roundedCornerDp goes to RoundedCorners as given, with no dp conversion. Only values above zero take
        // the bitmapTransform branch.
        RequestOptions options = roundedCornerDp > 0 ?
                RequestOptions.bitmapTransform(new RoundedCorners(roundedCornerDp)).error(R.drawable.default_image_error):
                new RequestOptions().centerCrop().error(R.drawable.default_image_error);
        Glide.with(imageView).load(imageUrl).apply(options).listener(new CenterCropListener(imageView)).into(imageView);
    }

    /**
     * 加载头像。
     */
    public static void loadAvatar(@NonNull ImageView imageView, @Nullable String path, int defaultIcon) {
        int dimen = DimenUtils.dpToPxRound(64.0F);
        // Uses ObjectUtils.isEmpty here instead of a null check, so an empty path also becomes
        // null and no suffix is added to it.
        path = ObjectUtils.isEmpty(path) ? null : path + "?x-oss-process=image/resize,m_fill,w_" + dimen + ",h_" + dimen + ",limit_0";
        // circleCrop runs after centerCrop, so the square crop is clipped to a circle. The
        // placeholder shows while loading.
        Glide.with(imageView).load(path).apply(new RequestOptions().centerCrop().circleCrop().placeholder(R.drawable.default_avatar_female)).into(imageView);
    }

    /**
     * 加载图片。
     */
    public static void loadResizedImage(@NonNull ImageView imageView, @Nullable String imageUrl, int roundedCorner, int width, int height) {
        // Passing 0 for both placeholder and error means none were supplied. The next method maps
        // these to its defaults.
        loadResizedImageWithOptions(imageView, imageUrl, roundedCorner, width, height, 0, 0);
    }

    /**
     * 加载图片(可设置默认占位图和错误占位图)。
     */
    public static void loadResizedImageWithOptions(@NonNull ImageView imageView, @Nullable String imageUrl, int roundedCorner, int width, int height, int placeHolder, int error) {
        // Width and height go into the URL as given, in whatever unit the caller uses; this method
        // does no dp conversion, unlike the other loaders.
        imageUrl = imageUrl == null ? null : imageUrl + "?x-oss-process=image/resize,m_fill,w_" + width + ",h_" + height + ",limit_0";
        RequestOptions options = roundedCorner > 0 ?
                RequestOptions.bitmapTransform(new RoundedCorners(roundedCorner)) :
                new RequestOptions().centerCrop();
        // An error id of 0 means the caller gave none, because Android resource ids are never 0.
        // In that case the default error drawable is used, so a failed load still shows an image.
        if (error != 0) {
            options.error(error);
        } else {
            options.error(R.drawable.default_image_error);
        }
        // With 0, no placeholder is set and the view keeps whatever it showed before until the
        // load finishes.
        if (placeHolder != 0) {
            options.placeholder(placeHolder);
        }
        Glide.with(imageView).load(imageUrl).apply(options).listener(new CenterCropErrorListener(imageView)).into(imageView);
    }

    /**
     * 加载图片。
     */
    public static void loadImage(@NonNull ImageView imageView, @Nullable String imageUrl) {
        // Loads the URL without a processing suffix, passing clearOnError as true and no extra
        // listener.
        loadImageWithListener(imageView, imageUrl, true, null);
    }

    /**
     * 加载图片。
     */
    public static void loadImageWithListener(@NonNull ImageView imageView, @Nullable String imageUrl, boolean clearOnError, @Nullable RequestListener<Drawable> requestListener) {
        // No resize suffix is added, and fitCenter keeps the whole image visible. The caller's
        // listener, which may be null, is given to FitCenterListener together with the view.
        Glide.with(imageView).load(imageUrl).apply(new RequestOptions().fitCenter().error(R.drawable.default_image_error)).listener(new FitCenterListener(imageView, requestListener)).into(imageView);
    }

    /**
     * 加载带水印的图片。
     */
    public static void loadWatermarkedImage(@NonNull ImageView imageView, @Nullable String imageUrl, @NonNull RequestListener<Drawable> requestListener) {
        // Orientation correction, a quality setting and a watermark overlay are chained in one
        // processing value, so the server returns the watermarked image.
        imageUrl = imageUrl == null ? null : imageUrl + "?x-oss-process=image/auto-orient,1/quality,q_90/watermark,image_c3lzdGVtL3dhdGVybWFyazUucG5nP3gtb3NzLXByb2Nlc3M9aW1hZ2UvcmVzaXplLFBfMjA,g_se,x_10,y_50";
        // Unlike the other loaders, this one uses no error drawable and no wrapping listener, and
        // the caller's listener is attached directly. DiskCacheStrategy.ALL keeps both the fetched
        // data and the decoded result on disk.
        Glide.with(imageView).load(imageUrl).listener(requestListener).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

}
