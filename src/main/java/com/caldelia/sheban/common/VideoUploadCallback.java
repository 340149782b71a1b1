package com.caldelia.sheban.common;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.a.a_2;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.fa;

import java.util.Date;

/**
 * Raw type: reports to onVideoResult with key sheban/video/<formatted date>/fileName, and passes
 * null in the exception case.
 */
class VideoUploadCallback implements a_2 {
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
    public void a(OSSRequest request, fa result) {
        String utl=uploader.ossClient.a("candy-circle-copy", "sheban/video/"+uploader.dateFormat.format(date)+"/"+fileName);
        callback.onVideoResult(utl);
    }

    @Override
    public void a(OSSRequest request, ClientException clientException, ServiceException serviceException) {
        callback.onVideoResult(null);
    }
}
