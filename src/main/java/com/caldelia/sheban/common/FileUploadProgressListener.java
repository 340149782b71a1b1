/*
 * Forwards each upload progress report from the storage SDK to the caller's
 * UploadCallback.onProgress as bytes sent so far and total bytes, with no scaling.
 */
package com.caldelia.sheban.common;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

class FileUploadProgressListener implements OSSProgressCallback{

    final FileUploader uploader;
    final FileUploader.UploadCallback callback;

    FileUploadProgressListener(final FileUploader uploader, final FileUploader.UploadCallback callback){
        this.uploader=uploader;
        this.callback=callback;
    }

    @Override
    public void onProgress(Object request, long currentSize, long totalSize) {
        callback.onProgress(currentSize,totalSize);
    }
}
