package com.caldelia.sheban.common;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.a.a_2;
import com.alibaba.sdk.android.oss.model.pa;
import com.alibaba.sdk.android.oss.model.qa;

import java.util.Date;

/**
 * Like ImageUploadCallback, except the key has no folder prefix (<formatted date>/fileName) and
 * the exception case passes null without logging.
 */
class DatedUploadCallback implements a_2<pa, qa> {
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
    public void a(pa request, qa result) {
        String utl=uploader.ossClient.a("candy-circle-copy", uploader.dateFormat.format(date)+"/"+fileName);
        callback.onImageResult(utl);
    }

    @Override
    public void a(pa request, ClientException clientException, ServiceException serviceException) {
        callback.onImageResult(null);
    }
}
