/*
 * Shows a full-width, centered dialog that displays the rules text passed to showRule. The static
 * helper writes content and title straight onto the new instance before show. onDialogReady copies
 * content into the bound TextView and sizes the window. The close button dismisses, then notifies
 * an InviteRuleCallback host if onAttach found one.
 */
package com.caldelia.sheban.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;

public class InviteRuleDialogFragment extends BaseDialogFragment {


    @BindView(R.id.content)
    TextView tvContent;
    String title;
    String content;


    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        super.onDialogReady(dialog);
        // content stays null when showRule received empty text, and setText(null) leaves the view
        // blank.
        tvContent.setText(content);
        Window window = dialog.getWindow();
        // getWindow can return null, so the window is resized only when one exists.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    @OnClick(R.id.close)
    void close() {
        dismiss();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    interface InviteRuleCallback {
        void onSuccess();
    }

    private InviteRuleDialogFragment.InviteRuleCallback callback;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = findHost(InviteRuleDialogFragment.InviteRuleCallback.class);
    }

    private static void showRuleInternal(@NonNull FragmentManager fm, String content, String title, String logout, int resid, boolean showInvite, int mode) {
        InviteRuleDialogFragment dialog = new InviteRuleDialogFragment();
        // Null or empty content is skipped, leaving the field null.
        if(!TextUtils.isEmpty(content)){
            dialog.content=content;
        }
        dialog.title=title;

        dialog.show(fm, InviteRuleDialogFragment.class.getName());
    }

    public static void showRule(@NonNull FragmentManager fm, String content) {
        // Only content comes from the caller; the other arguments are fixed values.
        showRuleInternal(fm, content, "", "", R.drawable.home_aut, true, 2);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.layout_invite_rules;
    }

}
