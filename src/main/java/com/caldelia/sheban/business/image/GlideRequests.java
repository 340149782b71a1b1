package com.caldelia.sheban.business.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * RequestManager subclass whose request calls return GlideRequest, so requests started from it
 * chain with the typed builder. Each cast succeeds only if the superclass creates its builders
 * through a(Class).
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle, @NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> c() {
        return (GlideRequest<Drawable>) super.c();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable> e() {
        return (GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable>) super.e();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> f() {
        return (GlideRequest<File>) super.f();
    }

    @Override
    protected void c(@NonNull RequestOptions options) {
        // Options that are not GlideOptions are copied into a new GlideOptions first, so the
        // superclass only ever receives GlideOptions from here.
        if (options instanceof GlideOptions) {
            super.c(options);
        } else {
            super.c(new GlideOptions().a(options));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> d(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.d(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> b() {
        return (GlideRequest<Bitmap>) super.b();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> d() {
        return (GlideRequest<File>) super.d();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> b(@Nullable Object model) {
        return (GlideRequest<File>) super.b(model);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        // The raw constructor call is an unchecked conversion; each builder shares this manager's
        // Glide and context and is tied to this manager.
        return new GlideRequest(this.glide, this, resourceClass, this.context);
    }

    @NonNull
    @Override
    public synchronized GlideRequests b(@NonNull RequestOptions options) {
        super.b(options);
        return this;
    }

    @NonNull
    @Override
    public GlideRequests a(com.bumptech.glide.request.RequestListener<Object> requestListener) {
        super.a(requestListener);
        return this;
    }

    @NonNull
    @Override
    public synchronized GlideRequests a(@NonNull RequestOptions options) {
        super.a(options);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.a(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.a(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable File file) {
        return (GlideRequest<Drawable>) super.a(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.a(resourceId);
    }

    @Deprecated
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.a(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.a(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.a(model);
    }
}
