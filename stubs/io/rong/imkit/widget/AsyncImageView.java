// Stand-in for Rong IMKit (io.rong.imkit.widget.AsyncImageView): a portrait: the default image,
// then the one at the address (assets://, file or content URI, or http(s) loaded off the main
// thread).
package io.rong.imkit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import io.rong.common.RLog;

public class AsyncImageView extends ImageView {
    private String imageUri;

    public AsyncImageView(Context context) { super(context); }

    public void setAvatar(String imageUri, int defaultResId) {
        this.imageUri = imageUri;
        setImageResource(defaultResId);
        if (imageUri == null) return;
        if (!imageUri.startsWith("assets://") && !imageUri.startsWith("http")) {
            setImageURI(Uri.parse(imageUri));
            return;
        }
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = imageUri.startsWith("http") ? new URL(imageUri).openStream()
                    : getContext().getAssets().open(imageUri.substring("assets://".length()))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                RLog.w("AsyncImageView", "cannot load " + imageUri + ": " + e);
            }
            Bitmap loaded = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (loaded != null && imageUri.equals(this.imageUri)) setImageBitmap(loaded);
            });
        }, "rong-image").start();
    }
}
