/*
 * A loading dialog with an optional message. showLoading stores the touch-outside flag in the
 * arguments, applies back-press cancelling through setCancelable, shows the fragment and returns
 * it, so the caller can later set the message or dismiss it. onArgumentsReady reads the flag and
 * onDialogReady applies it to the dialog. Each dismissal is reported to a host
 * DialogDismissListener when findHost supplies one.
 */
package com.caldelia.sheban.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;

public final class LoadingDialogFragment extends BaseDialogFragment {

    private static final String ARG_CANCELED_ON_TOUCH_OUTSIDE = "canceled_on_touch_outside";

    @BindView(R.id.text_view)
    TextView text_view;
    private DialogDismissListener dismissListener;

    private boolean canceledOnTouchOutside;

    public static LoadingDialogFragment showLoading(
        @NonNull FragmentManager manager,
        boolean canceledOnTouchOutside, boolean canceledOnPressBack) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle arg = new Bundle();
        arg.putBoolean(ARG_CANCELED_ON_TOUCH_OUTSIDE, canceledOnTouchOutside);
        fragment.setArguments(arg);
        fragment.setCancelable(canceledOnPressBack);
        fragment.show(manager, LoadingDialogFragment.class.getName());
        return fragment;
    }

    /**
     * A null message hides the text view, while an empty string keeps it visible. text_view is set
     * only once the layout is bound, so call this after the dialog has shown.
     */
    public void setMessage(@Nullable String message) {
        text_view.setVisibility(message == null ? View.GONE : View.VISIBLE);
        text_view.setText(message);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dismissListener = findHost(DialogDismissListener.class);
    }

    /**
     * Notifies the host each time the dialog is dismissed, whether the user cancelled it or
     * dismiss() was called.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    protected void onArgumentsReady(@NonNull Bundle bundle) {
        super.onArgumentsReady(bundle);
        // Defaults to true when the key is missing.
        canceledOnTouchOutside = bundle.getBoolean(ARG_CANCELED_ON_TOUCH_OUTSIDE, true);
    }

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        super.onDialogReady(dialog);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.loading_dialog_fragment;
    }

    @Override
    protected boolean hasTransparentBackground() {
        return false;
    }
}
