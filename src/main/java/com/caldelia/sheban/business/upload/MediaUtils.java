package com.caldelia.sheban.business.upload;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.core.util.AppUtils;
import com.caldelia.sheban.exception.LogException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Triple;

/**
 * File work for the upload screens: the path of a picked file, image compression, video
 * dimensions and bitrate, file copies.
 */
public final class MediaUtils {

    /** Longest side of a compressed image, in pixels. */
    private static final int MAX_IMAGE_SIDE = 1280;

    private MediaUtils() {
    }

    /**
     * The file path of what a picker returned: a file URI's path, a media item's DATA column, or
     * else a copy of the content in the cache dir. Null when nothing can be read.
     */
    @Nullable
    public static String getPathFromIntent(@NonNull Context context, @Nullable Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null && new File(cursor.getString(0)).canRead()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
            copy(in, file);
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A JPEG copy of the image, scaled down to at most MAX_IMAGE_SIDE on its longest side, in the
     * cache dir; null when the file is not a decodable image.
     */
    @Nullable
    public static File compressImage(@NonNull String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_IMAGE_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) MAX_IMAGE_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File file = new File(AppUtils.getApp().getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    /**
     * Width, height (as displayed, rotation applied) and bitrate of a video; a file without them
     * is not a video this app can upload, and the LogException's log says so.
     */
    @NonNull
    public static Triple<Integer, Integer, Integer> getVideoInfo(@NonNull String path) throws LogException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (width == null || height == null) {
                throw new LogException("无法读取该视频，请选择其他文件", path);
            }
            boolean turned = "90".equals(rotation) || "270".equals(rotation);
            int w = Integer.parseInt(width), h = Integer.parseInt(height);
            return new Triple<>(turned ? h : w, turned ? w : h, bitrate == null ? 0 : Integer.parseInt(bitrate));
        } catch (RuntimeException e) {
            throw new LogException("无法读取该视频，请选择其他文件", path, e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Copies src over dest; false when it could not. */
    public static boolean copyFile(@NonNull File src, @NonNull File dest) {
        try (InputStream in = new FileInputStream(src)) {
            copy(in, dest);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, File dest) throws IOException {
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
