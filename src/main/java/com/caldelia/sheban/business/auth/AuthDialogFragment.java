/*
 * Dialog that, once ready, queries getConfirmRealityPermission and acts on the result: 0 reveals
 * root_view, 1 starts FaceMainActivity and closes, and any other value shows the server message
 * and closes. The OK button opens MyImagesFragment and the cancel button closes. Every dismiss
 * notifies a DismissListener host found at attach. Builder.show serializes the Builder and the
 * extras into the arguments, and onArgumentsReady reads them back.
 */
package com.caldelia.sheban.business.auth;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;
import com.caldelia.sheban.business.face.FaceMainActivity;
import com.caldelia.sheban.business.myimages.MyImagesFragment;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;

import java.io.Serializable;

public final class AuthDialogFragment extends BaseDialogFragment {
    @BindView(R.id.root_view)
    View root_view;

    private static final String BUILDER_KEY = "builder";
    private static final String BUNDLE_KEY = "bundle";

    private Builder builder;
    private Bundle extras;
    private DismissListener dismissListener;

    /**
     * Both keys are always put by Builder.show, with extras replaced by Bundle.EMPTY when null.
     */
    @Override
    protected void onArgumentsReady(@NonNull final Bundle bundle) {
        super.onArgumentsReady(bundle);

        checkRequiredArgs(bundle, BUILDER_KEY, BUNDLE_KEY);

        builder = (Builder) bundle.getSerializable(BUILDER_KEY);
        extras = bundle.getBundle(BUNDLE_KEY);
    }

    public static final class Builder implements Serializable {
        public final String where;

        private Builder(@NonNull final String where) {
            this.where = where;
        }

        public static Builder create(@NonNull String where) {
            return new Builder(where);
        }

        /**
         * Uses the class name as the fragment tag and returns the shown fragment.
         */
        public AuthDialogFragment show(@NonNull final FragmentManager manager, @Nullable final Bundle extras) {
            AuthDialogFragment fragment = new AuthDialogFragment();

            Bundle arguments = new Bundle();
            arguments.putSerializable(BUILDER_KEY, this);
            arguments.putBundle(BUNDLE_KEY, null == extras ? Bundle.EMPTY : extras);
            fragment.setArguments(arguments);

            fragment.show(manager, AuthDialogFragment.class.getName());

            return fragment;
        }
    }
    @OnClick(R.id.cancel_text_view)
    void cancel_text_view() {
        dismiss();
    }

    /**
     * Runs after every close, including those triggered by the request outcome and by the cancel
     * and OK buttons.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @OnClick(R.id.ok_text_view)
    void ok_text_view() {
        ActivityUtils.instance.startBaseActivityIntent(this, MyImagesFragment.createIntent(0));
        dismiss();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // May leave the listener null; dismiss checks for that before calling it.
        this.dismissListener = findHost(DismissListener.class);
    }

    @Override
    protected void onDialogReady(@NonNull final Dialog dialog) {
        super.onDialogReady(dialog);

        // Back presses and outside touches cannot close it, so only the buttons or the request
        // outcome end the dialog.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // A request error closes the dialog without showing anything.
        requestWithCallbacks(
                api.userApi.getConfirmRealityPermission(),
                1, response -> {
                    // Example: result 1 starts FaceMainActivity and closes; result 2 toasts
                    // response.msg and closes.
                    switch (response.data.result) {
                        case 0:
                            root_view.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            startActivity(new Intent(context, FaceMainActivity.class));
                            dismiss();
                            break;
                        default:
                            UiUtils.instance.showToast(context, response.msg);
                            dismiss();
                            break;

                    }
                },
                error -> {
                    dismiss();
                },
                () -> {
                },
                response -> {
                }
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.auth_dialog_fragment;
    }

    public interface DismissListener {
        void onDismiss();
    }

}
