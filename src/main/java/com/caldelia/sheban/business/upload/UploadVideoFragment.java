/*
 * Lets the user pick one video, makes a working copy named upload.mp4 in the external cache,
 * previews it and uploads it, then returns the file URL to the caller. Once storage permission is
 * granted, onActivityResult checks the pick with MediaUtils.getVideoInfo. It then copies small
 * files and compresses the rest, showing progress in the loading dialog. Either path ends by
 * enabling the ok button and playing the copy. The ok button uploads with payMode 0 or, with the
 * price extra, waits for onSelect. createRequest reads payMode and toAlbum, and any failure closes
 * the screen.
 */
package com.caldelia.sheban.business.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.dialog.VideoPayDialogFragment;
import com.caldelia.sheban.business.upload.videocompressor.VideoCompressor;
import com.caldelia.sheban.common.ApiUrl;
import com.caldelia.sheban.common.FileUploader;
import com.caldelia.sheban.core.util.AppUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.exception.LogException;
import com.caldelia.sheban.net.model.common.UploadResponse;
import com.caldelia.sheban.permission.PermissionRequestFragment;
import com.caldelia.sheban.view.widget.GradientButton;
import com.caldelia.sheban.view.widget.SimpleVideoView;

import io.reactivex.Observable;

import java.io.File;

import kotlin.Triple;

public final class UploadVideoFragment extends BaseListFragment<UploadResponse> implements PermissionRequestFragment.PermissionResultCallback, VideoPayDialogFragment.SelectListener {

    private static final String EXTRA_TO_ALBUM = "to_album";
    private static final String EXTRA_PRICE = "price";
    public static final String EXTRA_URL = "url";

    public static Intent newIntent(boolean toAlbum) {
        return new Intent().putExtra("fragment_class", UploadVideoFragment.class)
                .putExtra(EXTRA_TO_ALBUM, toAlbum);
    }

    /** With price, the ok button first asks the price (VideoPayDialogFragment); onSelect uploads. */
    public static Intent newIntent(boolean toAlbum, boolean price) {
        return newIntent(toAlbum).putExtra(EXTRA_PRICE, price);
    }

    /**
     * This is the only request code handled here; any other code goes to the base class in
     * onActivityResult.
     */
    private static final int REQUEST_PICK_VIDEO = 2;

    @BindView(R.id.simple_video_view)
    SimpleVideoView simple_video_view;

    @BindView(R.id.ok_gradient_button)
    GradientButton ok_gradient_button;

    private boolean toAlbum;
    private boolean price;

    /**
     * The working copy that is previewed, uploaded and deleted when the screen is left. Once a
     * video is picked, it is always upload.mp4 in the external cache directory.
     */
    private File videoFile;
    /**
     * The payment mode that createRequest reads; it is 0 unless onSelect stored another value.
     */
    private int payMode;

    String videoPath;

    @OnClick(R.id.ok_gradient_button)
    void ok_gradient_button() {
        if (ok_gradient_button.isSelected()) {
            if (price) {
                VideoPayDialogFragment.show(getChildFragmentManager());
                return;
            }
            // Without the price extra the ok button uploads with payMode 0. Other modes arrive
            // only through onSelect.
            payMode = 0;
            uploadVideo();
        }
    }

    private void onCancel() {
        activity.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PICK_VIDEO:
                if (resultCode != Activity.RESULT_OK) {
                    onCancel();
                    return;
                }

                String videoPath = MediaUtils.getPathFromIntent(context, data);

                if (null == videoPath) {
                    UiUtils.instance.showToast(context, "文件获取失败，请选择其他文件");
                    activity.onBackPressed();
                    return;
                }

                // A leftover upload.mp4 from an earlier pick is deleted first, so the copy or the
                // compressor writes a fresh file.
                videoFile = new File(AppUtils.getApp().getExternalCacheDir(), "upload.mp4");
                if (videoFile.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    videoFile.delete();
                }

                File sourceFile = new File(videoPath);

                try {
                    // This first call only checks the pick and its result is discarded. A
                    // LogException's log text is shown before the screen closes.
                    MediaUtils.getVideoInfo(videoPath);
                } catch (LogException e) {
                    UiUtils.instance.showToast(context, e.log);
                    activity.onBackPressed();
                    return;
                }

                // Files under 8 MB are copied as they are; larger ones get compressed
                if (sourceFile.exists()
                        && !sourceFile.isDirectory()
                        && sourceFile.length() < 8 * 1024 * 1024) {
                    // A failed copy shows the same failure toast as compression and closes the
                    // screen.
                    if (MediaUtils.copyFile(sourceFile, videoFile)) {
                        ok_gradient_button.setSelected(true);
                        simple_video_view.setUpAndPlay(videoFile.getAbsolutePath());
                    } else {
                        UiUtils.instance.showToast(context, "压缩失败");
                        activity.onBackPressed();
                    }
                } else {
                    // This branch also takes a path that does not exist or is a directory, not
                    // only files of 8,388,608 bytes or more. For example, a 5 MB file is copied
                    // and a 20 MB one is compressed.
                    Triple<Integer, Integer, Integer> info;
                    try {
                        // The three values from getVideoInfo are passed unchanged to the
                        // compressor.
                        info = MediaUtils.getVideoInfo(videoPath);
                    } catch (LogException e) {
                        UiUtils.instance.showToast(context, e.log);
                        activity.onBackPressed();
                        return;
                    }
                    compressVideo(videoPath, videoFile.getAbsolutePath(), info);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The player's callback is detached before the working copy is deleted. Delete errors are
        // ignored, so leaving always reaches the base handler.
        simple_video_view.setVideoAllCallBack(null);
        if (null != videoFile && videoFile.exists()) {
            try {
                //noinspection ResultOfMethodCallIgnored
                videoFile.delete();
            } catch (Exception ignored) {
            }
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Releases every video held by the library's shared manager before the view goes away.
        GSYVideoManager.releaseAllVideos();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The preview pauses before the base pause and resumes after the base resume.
        simple_video_view.onVideoPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        simple_video_view.onVideoResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView.setBackgroundColor(0xff000000);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setBackgroundColor(0xffffffff);
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, view1 -> activity.onBackPressed());
        PermissionRequestFragment.show(getChildFragmentManager(),
                UploadVideoFragment.class.getName(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    void uploadVideo() {
        // The remote name always ends in .mp4, whatever the source format, matching the working
        // copy's name.
        FileUploader.getInstance().uploadFile(getContext(), new VideoUploadListener(this), ApiUrl.newFileName() + ".mp4", videoFile.getPath());
    }

    @Override
    protected void onParseArguments(@NonNull Intent data, @NonNull Bundle arg) {
        super.onParseArguments(data, arg);
        onParseIntentArgs(data, EXTRA_TO_ALBUM);
        toAlbum = data.getBooleanExtra(EXTRA_TO_ALBUM, false);
        price = data.getBooleanExtra(EXTRA_PRICE, false);
    }

    @Override
    protected int getLoadingId(@NonNull RefreshParams params) {
        return 1;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.upload_video_fragment;
    }

    @Override
    protected Observable<UploadResponse> createRequest(@NonNull RefreshParams params) {
        // Type 2 marks a video upload, where the image screen sends 1. payMode is whatever
        // ok_gradient_button or onSelect last stored.
        return httpClient.commonApi.uploadUrl(videoPath, 2, payMode, toAlbum ? 1 : 0);
    }

    @Override
    protected void onFetchSuccess(@NonNull UploadResponse response, @NonNull RefreshParams params) throws Exception {
        super.onFetchSuccess(response, params);
        UiUtils.instance.showToast(context, "上传成功");
        // The caller receives the uploaded file URL under EXTRA_URL with RESULT_OK before the
        // screen closes.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_URL, response.data.file_url));
        activity.onBackPressed();
    }

    @Override
    protected void onFetchError(@NonNull Throwable throwable, @NonNull RefreshParams params) throws Exception {
        super.onFetchError(throwable, params);
        activity.onBackPressed();
    }

    @Override
    public void onResult(@NonNull String request, boolean isPermitted) {
        if (UploadVideoFragment.class.getName().equals(request) && isPermitted) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("video/*");
            startActivityForResult(intent, REQUEST_PICK_VIDEO);
        } else {
            activity.onBackPressed();
        }
    }

    private void compressVideo(String videoPath, String destPath, Triple<Integer, Integer, Integer> info) {
        // The emitter is handed to VideoCompressor, so its emissions drive the handlers below.
        Observable observable = Observable.create(e -> VideoCompressor.getInstance()
                .compress(videoPath, destPath, e, info.getFirst(), info.getSecond(), info.getThird()));
        performObservable(observable, 0, r -> {
            // Each emitted value is cast to a float fraction and shown as a whole percent, so 0.5
            // gives 50%.
            float progress = ((float) r);
            String message = "正在压缩：" + ((int) (progress * 100)) + "%";
            loadingDialog.setMessage(message);
        }, throwable -> {
            UiUtils.instance.showToast(context, "压缩失败");
            dismissLoading();
            activity.onBackPressed();
        }, () -> {
            dismissLoading();
            ok_gradient_button.setSelected(true);
            simple_video_view.setUpAndPlay(videoFile.getAbsolutePath());
        }, dialog -> showLoadingDialog(false, false));
    }

    @Override
    public void onSelect(int mode) {
        // Called from VideoPayDialogFragment; the chosen mode is stored for createRequest, then
        // the upload starts.
        payMode = mode;
        uploadVideo();
    }
}
