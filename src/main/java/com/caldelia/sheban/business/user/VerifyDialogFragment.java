/*
 * Centered dialog that shows a message and whose back button closes both the dialog and the
 * hosting activity. showVerifyDialog stores the message in the field and in the arguments before
 * showing; onDialogReady fills desc from either source, wires the back button and centers the
 * window.
 */
package com.caldelia.sheban.business.user;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;
import com.caldelia.sheban.business.pay.PayDialogFragment;
import com.caldelia.sheban.view.widget.NextButton;

public class VerifyDialogFragment extends BaseDialogFragment {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.desc) TextView desc;
    @BindView(R.id.back) NextButton back;
    @BindView(R.id.copy) NextButton copy;
    private String message;
    private static final String ARG_MESSAGE = "message";

    @Override
    protected int getLayoutId() {
        return R.layout.verify_dialog_fragment;
    }

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        super.onDialogReady(dialog);
        // The server's review message replaces the layout's text (after recreation it is read from the arguments).
        if (message == null && getArguments() != null) message = getArguments().getString(ARG_MESSAGE);
        // With no message from either source, desc keeps the text from the layout.
        if (message != null) desc.setText(message);
        back.setOnClickListener(view -> {
            // When no activity is attached the dialog is only dismissed.
            dialog.dismiss();
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        // getWindow can be null, in which case the gravity is left unchanged.
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
    }

    public static void showVerifyDialog(@NonNull FragmentManager fm, String message) {
        VerifyDialogFragment dialog = new VerifyDialogFragment();
        // The message is also kept in the arguments bundle, so fragment recreation restores it.
        dialog.message = message;
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        // The tag is PayDialogFragment's class name, so findFragmentByTag with that name would
        // also return this dialog.
        dialog.show(fm, PayDialogFragment.class.getName());
    }
}
