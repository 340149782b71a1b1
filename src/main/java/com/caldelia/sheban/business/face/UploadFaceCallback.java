package com.caldelia.sheban.business.face;

import com.caldelia.sheban.common.FileUploader;

class UploadFaceCallback implements FileUploader.UploadCallback {
    final UploadFaceFragment fragment;

    UploadFaceCallback(UploadFaceFragment uploadFaceFragment) {
        this.fragment = uploadFaceFragment;
    }

    @Override
    public void onUrlReceived(String url) {
        // The URL is stored on the fragment first, and uploadFace then receives that stored value.
        fragment.extraText = url;
        fragment.uploadFace(fragment.extraText);
    }

    @Override
    public void onProgress(long finish, long total) {

    }

    @Override
    public void onFailure(String errMsg) {
    }
}
