/*
 * Shows a bottom sheet of profile actions for one user, with report, blacklist and cancel choices.
 * show packs the user id, a report message and a report permission code into the arguments bundle,
 * and onArgumentsReady reads them back before the click handlers use them. Blacklisting asks for
 * confirmation in a child dialog. This class implements that dialog's AddBlackCallback, whose onOk
 * sends the blacklist request and closes the sheet on success.
 */
package com.caldelia.sheban.business.user;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;
import com.caldelia.sheban.business.dialog.AddBlackDialogFragment;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;

public final class UserMoreDialogFragment extends BaseDialogFragment implements AddBlackDialogFragment.AddBlackCallback{
    private static final String ARG_UID = "uid";
    private static final String ARG_REPORT_MSG = "report_msg";
    private static final String ARG_REPORT_PERMISSION = "report_permission";

    private String uid;
    private String reportMsg;
    private int reportPermission;

    /**
     * Values travel as fragment arguments rather than fields, so they survive the fragment being
     * recreated. The class name serves as the fragment tag.
     */
    public static void show(@NonNull FragmentManager fragment_manager, @NonNull String uid,@NonNull String reportMsg,@NonNull int reportPermission) {
        UserMoreDialogFragment fragment = new UserMoreDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_UID, uid);
        args.putString(ARG_REPORT_MSG,reportMsg);
        args.putInt(ARG_REPORT_PERMISSION,reportPermission);
        fragment.setArguments(args);
        fragment.show(fragment_manager, UserMoreDialogFragment.class.getName());
    }

    @OnClick(R.id.report_view)
    void report_view() {
        // 1 (report) and 3 (blacklist and report) open the report screen. Any other value,
        // including the 0 getInt returns when the key is missing, shows reportMsg instead, or
        // nothing when that message is empty.
        if (reportPermission == 1 || reportPermission == 3){
            // createIntent sets no type, so the report screen falls back to target type 2 (profile).
            ActivityUtils.instance.startBaseActivityIntent(this,
                    UserReportFragment.createIntent(uid));
            dismiss();
        }else if (ObjectUtils.isNotEmpty(reportMsg)){
            UiUtils.instance.showToast(context,reportMsg);
        }
    }

    @OnClick(R.id.blacklist_view)
    void blacklist_view() {
        // The confirmation dialog is shown with the child fragment manager, which ties it to this
        // sheet rather than to the activity.
        String message = "你们将无法再看到对方和对方的动态，确定吗？";
        AddBlackDialogFragment.Builder.create("WHERE_ADD_BLACK",message).show(getChildFragmentManager(),null);
    }

    @OnClick(R.id.cancel_view)
    void cancel_view() {
        // Unlike dismiss, this does not throw when the host's state has already been saved.
        dismissAllowingStateLoss();
    }

    @Override
    protected void onArgumentsReady(@NonNull Bundle arguments) {
        super.onArgumentsReady(arguments);
        // These fields stay null or zero until this runs, so the click handlers depend on it
        // having run first.
        uid = arguments.getString(ARG_UID);
        reportMsg = arguments.getString(ARG_REPORT_MSG);
        reportPermission = arguments.getInt(ARG_REPORT_PERMISSION);
    }

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        super.onDialogReady(dialog);
        Window window = dialog.getWindow();
        // The window can be null, and then the default dialog size and position are kept.
        // Otherwise the sheet spans the full width at the bottom of the screen and is as tall as
        // its content.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_more_dialog_fragment;
    }

    @Override
    public boolean onOk(@NonNull String tag, @NonNull Bundle args) {
        // Only the success callback acts, showing a toast and dismissing the sheet. uid is the one
        // read from the arguments.
        requestWithCallbacks(
                api.userApi.addBlacklist(uid), 1, (response) -> {
                    UiUtils.instance.showToast(context, "添加成功");
                    dismiss();
                }, (throwable) -> {
                }, () -> {
                }, (error) -> {
                }
        );
        return true;
    }

    @Override
    public boolean onCancel(@NonNull String tag, @NonNull Bundle args) {
        return true;
    }
}
