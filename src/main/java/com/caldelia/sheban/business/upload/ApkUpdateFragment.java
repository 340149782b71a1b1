/*
 * Looks for a fixed-name APK in the app's external files directory once the view exists. Without
 * it the screen closes at once; with it the base list fragment's refresh runs. A successful fetch
 * raises a message dialog keyed by this class name, and that dialog's OK callback closes the
 * screen. Any fetch error also closes it.
 */
package com.caldelia.sheban.business.upload;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.net.model.common.UploadResponse;

import io.reactivex.Observable;

import java.io.File;

public final class ApkUpdateFragment extends BaseListFragment<UploadResponse> implements MessageDialogFragment.ActionListener {

    private File apkFile;

    @Override
    public boolean onOk(@NonNull String requestCode, @NonNull Bundle arg) {
        activity.onBackPressed();
        return true;
    }

    @Override
    public boolean onCancel(@NonNull String requestCode, @NonNull Bundle arg) {
        return false;
    }

    @Override
    public boolean onThird(@NonNull String requestCode, @NonNull Bundle arg) {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The file name is matched exactly, and no other file in this directory is considered.
        apkFile = new File(context.getExternalFilesDir(null), "app-prerelease-0.0.37.apk");
        if (!apkFile.exists()) {
            activity.onBackPressed();
        } else {
            refresh();
        }
    }

    @Override
    protected int getLoadingId(@NonNull RefreshParams params) {
        return 1;
    }

    @Override
    protected Observable<UploadResponse> createRequest(@NonNull RefreshParams params) {
        return null;
    }

    @Override
    protected void onFetchSuccess(@NonNull UploadResponse uploadResponse, @NonNull RefreshParams params) throws Exception {
        super.onFetchSuccess(uploadResponse, params);
        // Back presses and outside touches cannot dismiss the dialog, so the user can only go on
        // through OK, which reaches onOk and pops the screen.
        MessageDialogFragment.Builder.create(ApkUpdateFragment.class.getName(), "上传成功")
                .setCancel(null)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show(getChildFragmentManager(), null);
    }

    @Override
    protected void onFetchError(@NonNull Throwable throwable, @NonNull RefreshParams params) throws Exception {
        super.onFetchError(throwable, params);
        activity.onBackPressed();
    }
}
