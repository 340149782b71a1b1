package com.caldelia.sheban.business.upload.videocompressor;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.ObservableEmitter;

/**
 * Writes the video to upload to dest, emitting progress fractions (0..1) and then completing.
 * This build carries no transcoder, so the video is written as it is (it stays playable); width,
 * height and bitrate are the source's, the values a transcoder would scale down from.
 */
public final class VideoCompressor {

    private static final VideoCompressor INSTANCE = new VideoCompressor();

    public static VideoCompressor getInstance() {
        return INSTANCE;
    }

    private VideoCompressor() {
    }

    public void compress(@NonNull String srcPath, @NonNull String destPath, @NonNull ObservableEmitter<? super Float> emitter,
                         int width, int height, int bitrate) {
        File src = new File(srcPath);
        long total = Math.max(1, src.length()), done = 0;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[256 * 1024];
            for (int n; (n = in.read(buffer)) > 0 && !emitter.isDisposed(); ) {
                out.write(buffer, 0, n);
                done += n;
                emitter.onNext((float) done / total);
            }
            emitter.onComplete();
        } catch (IOException e) {
            emitter.tryOnError(e);
        }
    }
}
