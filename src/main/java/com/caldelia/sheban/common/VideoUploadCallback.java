/*
 * Completion callback for a video upload. On success it builds the public URL of the object under
 * the sheban/video/ prefix, the uploader's date folder and the file name, and passes it to
 * onVideoResult; on failure it passes null. It implements the raw callback type rather than one
 * bound to put-object requests.
 */
package com.caldelia.sheban.common;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

import java.util.Date;

class VideoUploadCallback implements OSSCompletedCallback {
    final FileUploader uploader;
    final FileUploader.UploadCallback callback;
    final Date date;
    final String fileName;

    VideoUploadCallback(final FileUploader uploader,  final FileUploader.UploadCallback callback,
                       final Date date,  final String fileName){
        this.uploader=uploader;
        this.callback=callback;
        this.date=date;
        this.fileName=fileName;
    }

    @Override
    public void onSuccess(OSSRequest request, OSSResult result) {
        // The folder comes from formatting the stored date, so a date different from the upload's
        // would point the URL at another folder.
        String utl=uploader.ossClient.presignPublicObjectURL("candy-circle-copy", "sheban/video/"+uploader.dateFormat.format(date)+"/"+fileName);
        callback.onVideoResult(utl);
    }

    @Override
    public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
        callback.onVideoResult(null);
    }
}
