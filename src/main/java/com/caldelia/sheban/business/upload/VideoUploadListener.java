package com.caldelia.sheban.business.upload;

import android.os.Handler;
import android.os.Looper;

import com.caldelia.sheban.common.FileUploader;
import com.caldelia.sheban.core.util.UiUtils;

/**
 * Hands the uploaded file's URL to UploadVideoFragment, which records it (common/upload_url); a failed
 * upload shows "上传失败" and closes the screen. OSS reports on its own thread, so the work is
 * posted to the main thread.
 */
class VideoUploadListener implements FileUploader.UploadCallback {
    final UploadVideoFragment fragment;

    VideoUploadListener(UploadVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoResult(String url) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!fragment.isAdded()) {
                return;
            }
            if (url == null) {
                UiUtils.instance.showToast(fragment.context, "上传失败");
                fragment.requireActivity().onBackPressed();
            } else {
                fragment.videoPath = url;
                fragment.refresh();
            }
        });
    }

    @Override
    public void onImageResult(String url) {
    }

    @Override
    public void onProgress(long finish, long total) {
    }
}
