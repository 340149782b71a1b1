package com.caldelia.sheban.common;

import com.alibaba.sdk.android.oss.a.b_2;

/**
 * Passes current and total sizes through to the callback unchanged.
 */
class ImageUploadProgressListener implements b_2{

    final FileUploader uploader;
    final FileUploader.UploadCallback callback;

    ImageUploadProgressListener(final FileUploader uploader,final FileUploader.UploadCallback callback){
        this.uploader=uploader;
        this.callback=callback;
    }

    @Override
    public void a(Object request, long currentSize, long totalSize) {
        callback.onProgress(currentSize,totalSize);
    }
}
