package com.caldelia.sheban.common;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Bitmap 回收.
 */
public final class BitmapUtils2 {

    private BitmapUtils2() {
    }

    /**
     * Frees the bitmap's pixels. Null and already recycled bitmaps are left alone, so calling this
     * twice is safe.
     */
    public static void recycle(@Nullable Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
