package com.caldelia.sheban.common;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.a.a_2;
import com.alibaba.sdk.android.oss.model.pa;
import com.alibaba.sdk.android.oss.model.qa;

import java.util.Date;

/**
 * Upload callback: the two-argument overload passes the value built from the bucket and the key
 * sheban/img/<formatted date>/fileName to onImageResult. The overload that receives exceptions
 * passes null.
 */
class ImageUploadCallback implements a_2<pa, qa> {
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
    public void a(pa request, qa result) {
        String utl=uploader.ossClient.a("candy-circle-copy", "sheban/img/"+ uploader.dateFormat.format(date)+"/"+fileName);
        callback.onImageResult(utl);
    }

    @Override
    public void a(pa request, ClientException clientException, ServiceException serviceException) {
        // Failure reaches the caller as null; only the service exception goes to the log.
        callback.onImageResult(null);
        Log.d("http", "utl==失败"+serviceException);
    }
}
