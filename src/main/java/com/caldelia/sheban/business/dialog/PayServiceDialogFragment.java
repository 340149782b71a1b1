/*
 * A centred dialog that shows a text and offers two actions. Close dismisses the dialog and
 * notifies a host SuccessListener. Copy dismisses the dialog, puts a separate text on the
 * clipboard and shows a toast with the outcome. showService goes through showInternal, and
 * onDialogReady puts content into the text view once the layout is bound.
 */
package com.caldelia.sheban.business.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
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
import com.caldelia.sheban.core.util.UiUtils;

/**
 * content and copyText are stored in the arguments by showInternal and read back in onAttach.
 */
public class PayServiceDialogFragment extends BaseDialogFragment {

    @BindView(R.id.content)
    TextView tvContent;

    /**
     * Either value may be null: content is left out of the arguments when it is empty, and
     * copyText is stored as given.
     */
    String content;
    String copyText;
    private SuccessListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_femail_service;
    }

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        super.onDialogReady(dialog);
        tvContent.setText(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // Full width, content height, centred on screen.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 此处可以设置dialog高度
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }


    @OnClick(R.id.close)
    void close() {
        // Dismisses before notifying, so the listener runs while the dialog is already closing.
        dismiss();
        if (null != listener) {
            listener.onSuccess();
        }
    }


    @OnClick(R.id.know)
    void copy() {
        dismiss();
        // Any failure in getting or writing the clipboard, including a missing activity, is caught
        // and reported with the failure toast instead of being thrown.
        try {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(copyText);
            UiUtils.instance.showToast(context, "复制成功");
        } catch (Exception e) {
            UiUtils.instance.showToast(context, "复制失败");
        }

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // findHost may leave listener null, in which case close only dismisses.
        listener = findHost(SuccessListener.class);
        Bundle args = getArguments();
        if (args != null) {
            content = args.getString("content");
            copyText = args.getString("copyText");
        }
    }


    private static void showInternal(@NonNull FragmentManager manager, String content, String copyText) {
        PayServiceDialogFragment fragment = new PayServiceDialogFragment();
        Bundle args = new Bundle();
        // A null or empty content is left out, so onAttach reads null for it.
        if(!TextUtils.isEmpty(content)) args.putString("content", content);
        args.putString("copyText", copyText);
        fragment.setArguments(args);
        fragment.show(manager, PayServiceDialogFragment.class.getName());
    }

    public static void showService(@NonNull FragmentManager manager, String content, String copyText, String rightText) {
        showInternal(manager, content, copyText);
    }

    interface SuccessListener {
        void onSuccess();
    }
}
