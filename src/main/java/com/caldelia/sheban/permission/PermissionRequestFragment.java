/*
 * Runs a runtime permission request inside a fragment added without a view. show() queues it with
 * a caller tag and the permission list, onParseArguments splits off the install-packages
 * permission, and onCreate starts the check. The check loops through handleDenied, rationale
 * dialogs, the system prompt and the settings screens, re-checking on each return, until
 * everything is granted or the user cancels. notifyResult then reports true or false with the tag
 * to the host's callback and calls removeSelf. Each permission answer is also reported to the
 * server.
 */
package com.caldelia.sheban.permission;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.core.exception.WTFException;
import com.caldelia.sheban.core.util.AppUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.core.util.PackageUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public final class PermissionRequestFragment extends BaseFragment implements MessageDialogFragment.ActionListener {

    /**
     * These values double as request codes for requestPermissions and startActivityForResult,
     * which is how the result callbacks tell the steps apart. They are also the action stored in
     * the dialog bundle.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface PermissionAction {
        int ACTION_REQUEST = 1;
        int ACTION_APP_SETTINGS = 2;
        int ACTION_INSTALL_SOURCE = 3;
    }

    private static final String KEY_WHERE = "where";
    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_PERMISSION_ACTION = "permission_action";
    private static final String KEY_HINT = "hint";
    private @Nullable
    PermissionResultCallback callback;
    private String[] permissions = new String[0];
    private boolean needInstallPermission;
    /**
     * Static, so it is shared by every instance: set in show(), and cleared in onCreate or when
     * the commit throws. Because commit() runs later, it also turns away a second show() made
     * before the first fragment is created.
     */
    private static boolean showPending;
    private String where;

    /**
     * On API 26 and above, a missing install-sources grant is handled first through its own
     * dialog. The runtime permissions are checked only once that grant is present or wasn't asked
     * for.
     */
    private void checkPermissions() {
        if (PackageUtils.instance.isAtLeastApi26()) {
            if (needInstallPermission && !context.getPackageManager().canRequestPackageInstalls()) {
                showRationaleDialog(PermissionAction.ACTION_INSTALL_SOURCE);
            } else {
                handleDenied(true);
            }
        } else {
            handleDenied(true);
        }
    }

    private void checkRuntimePermissions() {
        if (PackageUtils.instance.isAtLeastApi23()) {
            checkPermissions();
        } else {
            // Below API 23 permissions are granted at install time, so the result is true without
            // asking.
            notifyResult(true);
        }
    }

    public static void show(final @NonNull FragmentManager fragmentManager,
                                final @NonNull String where,
                                final @NonNull String... permissions) {
        // A call made while another show is pending returns silently, and its caller gets no
        // result.
        if (showPending) {
            return;
        }
        showPending = true;
        Fragment fragment = new PermissionRequestFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_WHERE, where);
        bundle.putStringArray(KEY_PERMISSIONS, permissions);
        fragment.setArguments(bundle);
        try {
            fragmentManager
                    .beginTransaction()
                    .add(fragment, PermissionRequestFragment.class.getName())
                    .commit();
        } catch (RuntimeException e) {
            showPending = false;
            throw e;
        }
    }

    /**
     * shouldShowRequestPermissionRationale is true only after an earlier denial without "don't ask
     * again". It is false both for a permission never asked and for one blocked for good, so both
     * land in hasPermanentDenied.
     */
    private void handleDenied(boolean allowRequest) {
        boolean hasNoDenied = true;
        boolean hasPermanentDenied = false;
        for (String permission : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(permission)) {
                    //RationaleDialog
                    hasNoDenied = false;
                } else {
                    //Permanent denied
                    hasPermanentDenied = true;
                }
            }
        }
        // Any rationale-eligible denial shows the request dialog. Otherwise allowRequest opens the
        // system prompt directly, which covers a first request, and without it the settings dialog
        // is shown. With nothing denied, including an empty list, the result is true.
        if (!hasNoDenied) {
            showRationaleDialog(PermissionAction.ACTION_REQUEST);
        } else {
            if (hasPermanentDenied) {
                if (allowRequest) {
                    launchAction(PermissionAction.ACTION_REQUEST);
                } else {
                    showRationaleDialog(PermissionAction.ACTION_APP_SETTINGS);
                }
            } else {
                notifyResult(true);
            }
        }
    }

    /**
     * callback is null when no host implements the interface; removeSelf runs either way.
     */
    private void notifyResult(boolean result) {
        if (callback != null) {
            callback.onResult(where, result);
        }
        removeSelf();
    }

    private void launchAction(final @PermissionAction int action) {
        switch (action) {
            case PermissionAction.ACTION_REQUEST:
                requestPermissions(permissions, PermissionAction.ACTION_REQUEST);
                break;
            case PermissionAction.ACTION_APP_SETTINGS:
                try {
                    startActivityForResult(
                            new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    .setData(Uri.parse("package:" + AppUtils.getApp().getPackageName())),
                            PermissionAction.ACTION_APP_SETTINGS);
                } catch (ActivityNotFoundException e) {
                    // A toast is shown and the flow ends with false.
                    UiUtils.INSTANCE.showToast(context,"无法正常启动权限请求页面，请在系统设置中手动开启权限");
                    notifyResult(false);
                }
                break;
            case PermissionAction.ACTION_INSTALL_SOURCE:
                // ACTION_INSTALL_SOURCE comes only from checkPermissions' API 26 branch, so this
                // check holds whenever it is reached.
                if (PackageUtils.instance.isAtLeastApi26()) {
                    try {
                        startActivityForResult(
                                new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                                        .setData(Uri.parse("package:" + AppUtils.getApp().getPackageName())),
                                PermissionAction.ACTION_INSTALL_SOURCE);
                    } catch (ActivityNotFoundException e) {
                        UiUtils.INSTANCE.showToast(context,"无法正常启动权限请求页面，请在系统设置中手动开启权限");
                        notifyResult(false);
                    }
                }
                break;
        }
    }

    /**
     * The action travels in the dialog's bundle and comes back in onOk, which launches it. Back
     * and outside touches are disabled, so the user must press one of the two buttons.
     */
    private void showRationaleDialog(final @PermissionAction int action) {
        String message;
        switch (action) {
            case PermissionAction.ACTION_REQUEST:
                message = "应用需要权限才能正常运行，请点击“请求”并在弹出的界面中选择“允许”开启权限。";
                break;
            case PermissionAction.ACTION_INSTALL_SOURCE:
            case PermissionAction.ACTION_APP_SETTINGS:
                message = "应用需要权限才能正常运行，请点击“请求”并在弹出的界面中手动开启权限。";
                break;
            default:
                throw new WTFException();
        }
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PERMISSION_ACTION, action);
        MessageDialogFragment.Builder.create(KEY_HINT, message)
                .setOk("请求")
                .setCancel("暂不开启")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show(getChildFragmentManager(), bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the install-sources screen reruns the whole check. Returning from app
        // settings re-checks with allowRequest false, so a permission still blocked shows the
        // settings dialog again instead of the system prompt.
        switch (requestCode) {
            case PermissionAction.ACTION_INSTALL_SOURCE:
                checkPermissions();
                break;
            case PermissionAction.ACTION_APP_SETTINGS:
                handleDenied(false);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = findHost(PermissionResultCallback.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finds the flag already cleared and does not start a new check.
        if (!showPending) {
            return;
        }
        showPending = false;
        checkRuntimePermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each answer is reported before the flow continues. kind is 3 for READ_EXTERNAL_STORAGE,
        // 2 for ACCESS_FINE_LOCATION and 1 otherwise; result is 1 when granted and 4 when not.
        for (int i = 0;i < permissions.length;i++){
            int kind=1;
            int result=1;
            if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                kind=3;
            }else if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                kind=2;
            }
            if (grantResults[i]!=PackageManager.PERMISSION_GRANTED){
                result=4;
            }
            reportPermission(kind,result);
            System.out.println(permissions[i]+"==="+grantResults[i]);
        }
        switch (requestCode) {
            case PermissionAction.ACTION_REQUEST:
                // The system returns empty arrays when a request is interrupted, so allowRequest
                // is true only then and the prompt is shown again. After a real answer, any
                // still-blocked permissions go to the settings dialog.
                handleDenied(permissions.length == 0);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public boolean onOk(@NonNull String tag, @NonNull Bundle bundle) {
        switch (tag) {
            case KEY_HINT:
                launchAction(bundle.getInt(KEY_PERMISSION_ACTION));
                break;
        }
        return true;
    }

    @Override
    public boolean onCancel(@NonNull String tag, @NonNull Bundle bundle) {
        // The dialog's cancel button ends the flow with false for every action.
        switch (tag) {
            case KEY_HINT:
                notifyResult(false);
                break;
        }
        return true;
    }

    @Override
    public boolean onThird(@NonNull String tag, @NonNull Bundle bundle) {
        return true;
    }

    @Override
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle arguments) {
        super.onParseArguments(intent, arguments);
        onParseBundleArgs(arguments, KEY_WHERE, KEY_PERMISSIONS);
        where = arguments.getString(KEY_WHERE);
        // REQUEST_INSTALL_PACKAGES is not a runtime permission, so it is moved to
        // needInstallPermission and checked through canRequestPackageInstalls instead.
        String[] permissions = arguments.getStringArray(KEY_PERMISSIONS);
        if (permissions != null) {
            List<String> tmp = new ArrayList<>();
            for (String permission : permissions) {
                if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
                    needInstallPermission = true;
                } else {
                    tmp.add(permission);
                }
            }
            this.permissions = tmp.toArray(new String[0]);
        }
    }

    public interface PermissionResultCallback {
        void onResult(@NonNull String where, boolean result);
    }

    @Override
    protected boolean usesBaseLayout() {
        return false;
    }

    /**
     * Success is ignored and errors are only printed, so this report's outcome does not change the
     * permission flow.
     */
    private void reportPermission(int kind,int result) {
        performRequest(httpClient.userApi.addDevicePermission(kind,result), 0, response -> {
        }, error -> System.out.println(error.getLocalizedMessage()), null, null);
    }

}
