/*
 * Completion callback for an image upload. On success it builds the public URL of the object
 * stored under the sheban/img/ prefix, the uploader's date folder and the file name, and hands it
 * to onImageResult; on failure it hands over null.
 */
package com.caldelia.sheban.common;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.Date;

class ImageUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final FileUploader uploader;
    final FileUploader.UploadCallback callback;
    final Date date;
    final String fileName;


    ImageUploadCallback(final FileUploader uploader,  final FileUploader.UploadCallback callback,
                        final Date date,  final String fileName){
        this.uploader=uploader;
        this.callback=callback;
        this.date=date;
        this.fileName=fileName;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        String utl=uploader.ossClient.presignPublicObjectURL("candy-circle-copy", "sheban/img/"+ uploader.dateFormat.format(date)+"/"+fileName);
        callback.onImageResult(utl);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        callback.onImageResult(null);
        // The caller is notified before this log line runs. Only the service-side exception is
        // logged; the client-side one is not.
        Log.d("http", "utl==失败"+serviceException);
    }
}
