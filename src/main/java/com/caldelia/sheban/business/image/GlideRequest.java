package com.caldelia.sheban.business.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Subclass of RequestBuilder that re-declares each chaining call to return GlideRequest, so a
 * chain keeps this type. Each cast holds only while the superclass returns this object or an
 * instance of the same runtime class; anything else throws ClassCastException at the call site.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copies settings from another builder under a new transcode class; R() uses it to turn this
     * request into a File request.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Fresh builder bound to one Glide, manager and context; GlideRequests.a(Class) creates its
     * requests through here.
     */
    GlideRequest(@NonNull com.bumptech.glide.Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> N() {
        return (GlideRequest<TranscodeType>) super.N();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> O() {
        return (GlideRequest<TranscodeType>) super.O();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> P() {
        return (GlideRequest<TranscodeType>) super.P();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> Q() {
        return (GlideRequest<TranscodeType>) super.Q();
    }

    @NonNull
    @CheckResult
    @Override
    protected GlideRequest<File> R() {
        // The result is always GlideRequest<File>, whatever TranscodeType is, with
        // DOWNLOAD_ONLY_OPTIONS applied on top of the settings copied from this builder.
        return new GlideRequest<>(File.class, this).a(DOWNLOAD_ONLY_OPTIONS);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> g() {
        return (GlideRequest<TranscodeType>) super.g();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> h() {
        return (GlideRequest<TranscodeType>) super.h();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> e(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.e(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> f(@IntRange(from = 0) int resourceId) {
        // Annotated from 0; a negative id is passed on unchanged and only flagged by lint.
        return (GlideRequest<TranscodeType>) super.f(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String s) {
        // Unlike the cast overrides, this returns this builder rather than the superclass result,
        // so the caller keeps the instance it already holds.
        super.load(s);
        return this;
    }

    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // The cast assumes the superclass clone keeps the runtime class GlideRequest.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> e() {
        return (GlideRequest<TranscodeType>) super.e();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> f() {
        return (GlideRequest<TranscodeType>) super.f();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> c(boolean flag) {
        return (GlideRequest<TranscodeType>) super.c(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> c(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.c(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> d(boolean flag) {
        return (GlideRequest<TranscodeType>) super.d(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> c(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.c(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> d(int timeoutMillis) {
        return (GlideRequest<TranscodeType>) super.d(timeoutMillis);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> c() {
        return (GlideRequest<TranscodeType>) super.c();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> d() {
        return (GlideRequest<TranscodeType>) super.d();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> d(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.d(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> b(@Nullable Drawable errorDrawable) {
        return (GlideRequest<TranscodeType>) super.b(errorDrawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> b(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.b(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> b(boolean flag) {
        return (GlideRequest<TranscodeType>) super.b(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> b() {
        return (GlideRequest<TranscodeType>) super.b();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> b(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.b(transformation);
    }

    @Deprecated
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> b(@NonNull Transformation<Bitmap>... transformations) {
        // The array is passed through as is, so an empty array reaches the superclass unchanged.
        return (GlideRequest<TranscodeType>) super.b(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> b(@NonNull Class<Y> cls, @NonNull Transformation<Y> y) {
        return (GlideRequest<TranscodeType>) super.b(cls, y);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> b(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.b(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> b(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // Returns this builder rather than the superclass result; the signature allows a null
        // thumbnail request.
        super.b(thumbnailRequest);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> b(float thumbSizeMultiplier) {
        super.b(thumbSizeMultiplier);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@FloatRange(
            from = 0.0D,
            to = 1.0D
    ) float sizeMultiplier) {
        // The 0 to 1 range is only a lint check; values outside it are forwarded unchanged.
        return (GlideRequest<TranscodeType>) super.a(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(boolean b) {
        return (GlideRequest<TranscodeType>) super.a(b);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.a(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.a(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.a(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.a(theme);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(int width, int height) {
        return (GlideRequest<TranscodeType>) super.a(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@NonNull Key signature) {
        return (GlideRequest<TranscodeType>) super.a(signature);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> a(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.a(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.a(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.a(format);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@IntRange(
            from = 0L,
            to = 100L
    ) int value) {
        // The 0 to 100 range is checked by lint only; this override does no clamping.
        return (GlideRequest<TranscodeType>) super.a(value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@IntRange(from = 0L) long value) {
        // Negative values are flagged by lint, not rejected here.
        return (GlideRequest<TranscodeType>) super.a(value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.a(format);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.a(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.a(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.a(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> a(@NonNull Class<Y> cls, @NonNull Transformation<Y> y) {
        return (GlideRequest<TranscodeType>) super.a(cls, y);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@NonNull BaseRequestOptions<?> other) {
        return (GlideRequest<TranscodeType>) super.a(other);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Returns this builder, not the superclass result, as do the other overrides that set a
        // model, listener, thumbnail or transition.
        super.a(transitionOptions);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        super.a(requestListener);
        return this;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        super.a(thumbnailRequest);
        return this;
    }

    @SafeVarargs
    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> a(@Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
        return (GlideRequest<TranscodeType>) super.a(thumbnailRequests);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@Nullable Object model) {
        // Any model, including null, goes to the superclass; the builder returned is always this
        // one.
        super.a(model);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.a(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@Nullable Uri uri) {
        super.a(uri);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@Nullable File file) {
        super.a(file);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.a(resourceId);
    }

    @Deprecated
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@Nullable URL url) {
        super.a(url);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.a(model);
    }
}
