package com.caldelia.sheban.business.face;

import android.os.Handler;
import android.os.Looper;

import com.caldelia.sheban.common.FileUploader;
import com.caldelia.sheban.core.util.AppUtils;
import com.caldelia.sheban.core.util.UiUtils;

class UploadFaceCallback implements FileUploader.UploadCallback {
    final UploadFaceFragment fragment;

    UploadFaceCallback(UploadFaceFragment uploadFaceFragment) {
        this.fragment = uploadFaceFragment;
    }

    @Override
    public void onImageResult(String url) {
        // The uploader reports a failed upload as a null url.
        if (url == null) {
            onFailure("上传失败");
            return;
        }
        // The URL is stored on the fragment first, and uploadFace then receives that stored value.
        fragment.extraText = url;
        fragment.uploadFace(fragment.extraText);
    }

    @Override
    public void onVideoResult(String url) {
    }

    @Override
    public void onProgress(long finish, long total) {

    }

    public void onFailure(String errMsg) {
        // Closes the "正在上传" dialog (unless its screen is already gone); the uploader may call
        // back on its own thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            UiUtils.instance.showToast(AppUtils.getApp(), errMsg);
            if (fragment.isAdded()) fragment.dismissAllowingStateLoss();
        });
    }
}
