/*
 * Shows a non-cancelable update prompt built from a CheckUpdateResponse, where need_update 1
 * allows skipping and 2 turns cancel into leaving for the login screen. OK downloads the APK
 * through DownloadManager to update.apk in the app's external files directory. A content observer
 * refreshes the progress bar while the download runs. When the download completes, the broadcast
 * travels through UpdateReceiver and the event bus to onEvent, which checks the install permission
 * on newer devices and then starts the package installer. Any leftover APK is deleted when the
 * dialog appears, and a download still recorded is removed when the dialog is dismissed.
 */
package com.caldelia.sheban.business.update;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;
import com.caldelia.sheban.business.loginregister.LoginRegisterFragment;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.AppUtils;
import com.caldelia.sheban.core.util.PackageUtils;
import com.caldelia.sheban.core.util.SystemServices;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.common.CheckUpdateResponse;
import com.caldelia.sheban.permission.PermissionRequestFragment;

import im.delight.android.webview.AdvancedWebView;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class UpdateDialogFragment extends BaseDialogFragment implements PermissionRequestFragment.PermissionResultCallback {

  private static final String ARG_CHECK_UPDATE_RESPONSE = "check_update_response";

  @BindView(R.id.message_text_view) TextView message_text_view;
  @BindView(R.id.ok_text_view) TextView ok_text_view;
  @BindView(R.id.cancel_text_view) TextView cancel_text_view;
  @BindView(R.id.download_view) View download_view;
  @BindView(R.id.progress_bar) ProgressBar progress_bar;
  @BindView(R.id.progress_text_view) TextView progress_text_view;

  private CheckUpdateResponse updateResponse;

  private final UpdateReceiver downloadReceiver = new UpdateReceiver();
  /**
   * Id returned by enqueue; 0 means nothing has been enqueued yet. It is used to match the
   * completion broadcast, to query progress and to remove the download.
   */
  private long downloadId;

  private final DownloadObserver downloadObserver = new DownloadObserver();

  /**
   * Most recent broadcast Intent from the event bus, checked by installApk before it installs
   * anything.
   */
  private Intent downloadIntent;

  /**
   * 显示更新窗口
   *
   * @param fragmentManager  不能为null
   * @param updateResponse   更新信息
   */
  public static void showUpdateDialog(@NonNull FragmentManager fragmentManager,
                                      @NonNull CheckUpdateResponse updateResponse) {
    UpdateDialogFragment dialogFragment = new UpdateDialogFragment();

    Bundle arguments = new Bundle();
    arguments.putSerializable(ARG_CHECK_UPDATE_RESPONSE, updateResponse);
    dialogFragment.setArguments(arguments);

    dialogFragment.show(fragmentManager, UpdateDialogFragment.class.getName());
  }

  @Override
  protected void onArgumentsReady(@NonNull Bundle arguments) {
    super.onArgumentsReady(arguments);
    checkRequiredArgs(arguments, ARG_CHECK_UPDATE_RESPONSE);
    updateResponse = (CheckUpdateResponse) arguments.getSerializable(ARG_CHECK_UPDATE_RESPONSE);
  }

  @Override
  protected void onDialogReady(@NonNull Dialog dialog) {
    super.onDialogReady(dialog);

    // With back and outside taps disabled, the dialog can only close through its buttons, so a
    // forced update cannot be skipped.
    setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);

    message_text_view.setText(updateResponse.data.content);
    // Any need_update value other than 1 or 2 keeps the layout's cancel label, and pressing cancel
    // then does nothing.
    switch (updateResponse.data.need_update) {
      case 1: {
        cancel_text_view.setText("取消");
        break;
      }
      case 2: {
        cancel_text_view.setText("退出应用");
        break;
      }
    }

    // Removes an APK left by an earlier run, so the existence check in ok_text_view starts a fresh
    // download instead of installing a stale file.
    deleteOldApk();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Registered in onCreate and unregistered in onDestroy as a pair; unregisterReceiver throws if
    // the receiver was never registered. The observer watches every descendant of the downloads
    // URI, so any change there triggers a progress refresh.
    context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    context.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, downloadObserver);
  }

  @Override
  public void onDestroy() {
    context.getContentResolver().unregisterContentObserver(downloadObserver);
    context.unregisterReceiver(downloadReceiver);
    super.onDestroy();
  }

  @Override
  public void dismiss() {
    super.dismiss();

    // DownloadManager.remove cancels an unfinished download and deletes its file.
    if (downloadId != 0) {
      SystemServices.instance.getDownloadManager().remove(downloadId);
    }
  }

  @Override
  protected boolean isEventBusEnabled() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.update_dialog_fragment;
  }

  //region Bind Methods

  @OnClick(R.id.web_text_view)
  void web_text_view() {
    CheckUpdateResponse.Data data = updateResponse.data;
    // Both cases open the download URL in a browser, ignoring any failure to do so; the forced
    // case then also opens the login screen through the intent from
    // LoginRegisterFragment.newIntent(true).
    switch (data.need_update) {
      case 1: {
        try {
          AdvancedWebView.Browsers.openUrl(activity, data.download_url);
        } catch (Exception ignore) {
        }
        dismiss();
        break;
      }
      case 2: {
        try {
          AdvancedWebView.Browsers.openUrl(activity, data.download_url);
        } catch (Exception ignore) {
        }
        dismiss();
        ActivityUtils.instance.startBaseActivityIntent(this, LoginRegisterFragment.newIntent(true));
        break;
      }
    }
  }

  @OnClick(R.id.cancel_text_view)
  void cancel_text_view() {
    switch (updateResponse.data.need_update) {
      case 1: {
        dismiss();
        break;
      }
      case 2: {
        dismiss();
        ActivityUtils.instance.startBaseActivityIntent(this, LoginRegisterFragment.newIntent(true));
        break;
      }
    }
  }

  @OnClick(R.id.ok_text_view)
  void ok_text_view() {
    // Same path startDownload writes to, so a finished download is installed again instead of
    // fetched a second time.
    File file = new File(context.getExternalFilesDir(null), "update.apk");
    if (file.exists()) {
      checkInstallPermissionAndInstall();
    } else {
      startDownload();
    }
  }

  //endregion

  private void deleteOldApk() {
    File file = new File(context.getExternalFilesDir(null), "update.apk");
    if (file.exists()) {
      //noinspection ResultOfMethodCallIgnored
      file.delete();
    }
  }

  private void startDownload() {
    // Disabling OK prevents a second enqueue while this download runs;
    // checkInstallPermissionAndInstall turns it back on.
    ok_text_view.setEnabled(false);
    download_view.setVisibility(View.VISIBLE);
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateResponse.data.download_url));
    request.setTitle(context.getString(R.string.app_name));
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    // The MIME type and destination let the installer recognise the file, and the fixed name is
    // what ok_text_view and deleteOldApk look for.
    request.setDestinationInExternalFilesDir(context, null, "update.apk");
    request.setMimeType("application/vnd.android.package-archive");
    downloadId = SystemServices.instance.getDownloadManager().enqueue(request);
  }

  private void installApk() {
    if (downloadIntent == null) {
      return;
    }
    //判断是否是AndroidManager管理的下载
    if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(downloadIntent.getAction())) {
      return;
    }
    //获取下载的文件id
    long downloadApkId = downloadIntent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
    if (downloadApkId != downloadId) {
      return;
    }

    Intent install = new Intent();
    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    install.setAction(Intent.ACTION_VIEW);
    Uri uri = null;
    // Three ways to obtain an installable URI. API 24 and up use a FileProvider content URI with
    // the read and write grants the installer needs. API 23 asks DownloadManager for the file's
    // local path and wraps it as a file URI. Older versions use getUriForDownloadedFile.
    if (PackageUtils.instance.isAtLeastApi24()) {
      File file = new File(context.getExternalFilesDir(null), "update.apk");
      // 7.0+以上版本
      // A failed download leaves no file: no uri, so the failure message shows.
      uri = file.exists() ? FileProvider.getUriForFile(context, AppUtils.getApp().getPackageName() + ".fileprovider", file) : null;
      //7.0以上添加临时权限
      install.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } else if (PackageUtils.instance.isAtLeastApi23()) {
      File apkFile = null;
      DownloadManager.Query query = new DownloadManager.Query();
      Cursor cursor = null;
      try {
        cursor = SystemServices.instance.getDownloadManager().query(query.setFilterById(downloadApkId));//筛选下载任务，传入任务ID，可变参数
        if (cursor != null && cursor.moveToFirst()) {
          String url = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
          if (ObjectUtils.isNotEmpty(url)) {
            String path = Uri.parse(url).getPath();
            if (path != null) {
              apkFile = new File(path);
            }
          }
        }
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
      if (apkFile != null) {
        // 7.0以下
        uri = Uri.fromFile(apkFile);
      }
    } else {
      uri = SystemServices.instance.getDownloadManager().getUriForDownloadedFile(downloadApkId);
    }

    // Any branch that yields no URI ends here with a toast instead of launching the installer.
    if (uri == null) {
      UiUtils.instance.showToast(context, "下载失败，请从官网下载新版本");
      return;
    }
    install.setDataAndType(uri, "application/vnd.android.package-archive");
    context.startActivity(install);
  }

  private void checkInstallPermissionAndInstall() {
    // Re-enabled so the user can press OK again and retry the install of the now existing file.
    ok_text_view.setEnabled(true);
    if (PackageUtils.instance.isAtLeastApi26()) {
      // On API 26 and up the install permission is requested through a child fragment, and its
      // answer arrives in onResult under this class name as request id.
      PermissionRequestFragment.show(getChildFragmentManager(), UpdateDialogFragment.class.getName(), Manifest.permission.REQUEST_INSTALL_PACKAGES);
    } else {
      installApk();
    }
  }

  @Override
  public void onResult(@NonNull String requestId, boolean granted) {
    // Only the request made by checkInstallPermissionAndInstall is handled; a denial leaves the
    // dialog as it is, with OK available to try again.
    if (UpdateDialogFragment.class.getName().equals(requestId)) {
      if (granted) {
        installApk();
      }
    }
  }

  private void updateProgress() {
    // The observer can fire after the views are unbound, when these fields are null.
    if (progress_bar == null || progress_text_view == null) {
      return;
    }
    DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
    Cursor cursor = null;
    try {
      cursor = SystemServices.instance.getDownloadManager().query(query);
      if (cursor != null && cursor.moveToFirst()) {
        int downloadBytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        int totalBytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        if (totalBytes <= 0) return; // -1 until the size is known
        // Example: 5,242,880 of 20,971,520 bytes gives progress 25 and the text "  5.00MB/
        // 20.00MB", since each number is padded to width 6 with two decimals.
        progress_bar.setProgress((int) (downloadBytes / (float) totalBytes * 100));
        progress_text_view.setText(String.format("%6.2fMB/%6.2fMB", downloadBytes / 1024f / 1024f, totalBytes / 1024f / 1024f));
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(@NonNull BroadcastEvent event) {
    // Runs on the main thread for every BroadcastEvent; installApk decides from the stored intent
    // whether it is this dialog's completed download.
    downloadIntent = event.intent;
    checkInstallPermissionAndInstall();
  }

  /**
   * Posts change callbacks to UiUtils' handler and refreshes progress on each one.
   */
  private class DownloadObserver extends ContentObserver {

    public DownloadObserver() {
      super(UiUtils.instance.getHandler());
    }

    @Override
    public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      updateProgress();
    }
  }
}
