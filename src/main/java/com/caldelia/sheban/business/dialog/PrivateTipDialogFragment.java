/*
 * Shows a one-button confirmation dialog that back presses and outside taps cannot close. A host
 * implementing Callback decides through onConfirm whether the button closes the dialog; without
 * such a host, the button always closes it.
 */
package com.caldelia.sheban.business.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;

public final class PrivateTipDialogFragment extends BaseDialogFragment {

    public interface Callback {
        boolean onConfirm();
    }

    private final static String DATA_KEY = "data";
    private final static String COMMENT_RESPONSE_KEY = "get_comment_response";

    public static void show(@NonNull FragmentManager manager) {
        new PrivateTipDialogFragment().show(manager, PrivateTipDialogFragment.class.getName());
    }


    private Callback callback;

    @OnClick(R.id.bind_view)
    void bind() {
        // If onConfirm returns false, the dialog stays on screen, and because it is not
        // cancellable the dialog itself offers no other way out.
        if (callback != null) {
            if (callback.onConfirm()) {
                dismiss();
            }
        } else {
            dismiss();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = findHost(Callback.class);
    }

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        super.onDialogReady(dialog);
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privavte_tip_dialog_fragment;
    }

}
