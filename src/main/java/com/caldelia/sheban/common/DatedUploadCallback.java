/*
 * Completion callback for an object upload. On success it builds the object's public URL from a
 * date folder and the file name and passes it to onImageResult; on failure it passes null. The URL
 * is built from the stored date and fileName, not from the request, so they must match the key the
 * upload was given.
 */
package com.caldelia.sheban.common;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.Date;

class DatedUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final FileUploader uploader;
    final FileUploader.UploadCallback callback;
    final Date date;
    final String fileName;


    DatedUploadCallback(final FileUploader uploader,  final FileUploader.UploadCallback callback,
                                final Date date,  final String fileName){
        this.uploader=uploader;
        this.callback=callback;
        this.date=date;
        this.fileName=fileName;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        String utl=uploader.ossClient.presignPublicObjectURL("candy-circle-copy", uploader.dateFormat.format(date)+"/"+fileName);
        callback.onImageResult(utl);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        callback.onImageResult(null);
    }
}
