/*
 * A message dialog with a title, a message and up to three buttons, configured through a
 * serializable Builder. Builder.show puts the builder itself and an extras bundle into the
 * fragment arguments. onArgumentsReady reads both back, and onDialogReady copies the builder's
 * texts, gravity and cancel flags onto the views and the dialog. Each button click asks the host
 * ActionListener found in onAttach and closes only if it returns true, or always when there is no
 * listener. The builder's where string and the extras come back with every click, so one host can
 * serve several dialogs.
 */
package com.caldelia.sheban.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;

import java.io.Serializable;

/**
 * 消息对话框
 */
public final class MessageDialogFragment extends BaseDialogFragment {

    /**
     * Passed whole through the arguments with putSerializable, so every field must stay
     * serializable.
     */
    public static final class Builder implements Serializable {
        /**
         * Identifier handed back to the listener as where; it comes from the key given to create.
         */
        final String where;
        final String message;
        String title;
        /**
         * Preset button labels, replaced by setOk and setCancel.
         */
        String ok = "确定";
        String cancel = "取消";
        String third = null;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        /**
         * Takes a Gravity value; onDialogReady applies it to the message text only.
         */
        int gravity = Gravity.LEFT;

        private Builder(@NonNull String key, @NonNull String message) {
            this.where = key;
            this.message = message;
        }

        @NonNull
        public static Builder create(@NonNull String key, @NonNull String message) {
            return new Builder(key, message);
        }

        @NonNull
        public Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        @NonNull
        public Builder setOk(@NonNull String ok) {
            this.ok = ok;
            return this;
        }

        @NonNull
        public Builder setCancel(@Nullable String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setThird(@Nullable String third) {
            this.third = third;
            return this;
        }

        @NonNull
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @NonNull
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        // 居中方式
        public Builder setMessageGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        @NonNull
        public MessageDialogFragment show(@NonNull FragmentManager manager, @Nullable Bundle bundle) {
            MessageDialogFragment fragment = new MessageDialogFragment();
            Bundle arg = new Bundle();
            arg.putSerializable(BUILDER_KEY, this);
            // A null bundle is replaced by Bundle.EMPTY, so the extras handed to the listener are
            // never null.
            arg.putParcelable(BUNDLE_KEY, bundle == null ? Bundle.EMPTY : bundle);
            fragment.setArguments(arg);
            fragment.show(manager, MessageDialogFragment.class.getName());
            return fragment;
        }
    }

    /**
     * Each method returns true to close the dialog or false to keep it open.
     */
    public interface ActionListener {
        boolean onOk(@NonNull String where, @NonNull Bundle extras);
        boolean onCancel(@NonNull String where, @NonNull Bundle extras);
        boolean onThird(@NonNull String where, @NonNull Bundle extras);
    }

    private static final String BUILDER_KEY = "builder";
    private static final String BUNDLE_KEY = "bundle";
    @BindView(R.id.title_text_view)
    TextView title_text_view;
    @BindView(R.id.message_text_view)
    TextView message_text_view;
    @BindView(R.id.ok_text_view)
    TextView ok_text_view;
    @BindView(R.id.cancel_text_view)
    TextView cancel_text_view;
    @BindView(R.id.third_text_view)
    TextView third_text_view;
    private ActionListener listener;
    private Builder builder;
    private Bundle extras;

    @Override
    protected void onArgumentsReady(@NonNull Bundle bundle) {
        super.onArgumentsReady(bundle);
        // Both keys must be present; Builder.show always writes them.
        checkRequiredArgs(bundle, BUILDER_KEY, BUNDLE_KEY);
        builder = (Builder) bundle.getSerializable(BUILDER_KEY);
        extras = bundle.getParcelable(BUNDLE_KEY);
    }

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        super.onDialogReady(dialog);
        // A null title hides the title view; an empty string leaves it visible.
        if (builder.title != null) {
            title_text_view.setVisibility(View.VISIBLE);
            title_text_view.setText(builder.title);
        } else {
            title_text_view.setVisibility(View.GONE);
        }
        message_text_view.setText(builder.message);
        ok_text_view.setText(builder.ok);
        cancel_text_view.setText(builder.cancel);
        third_text_view.setText(builder.third);
        message_text_view.setGravity(builder.gravity);
        // The cancel flags are applied here, once the dialog exists, rather than in Builder.show.
        setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_dialog_fragment;
    }

    @OnClick(R.id.ok_text_view)
    void ok_text_view() {
        if (listener != null) {
            // Only a true return closes the dialog; without a listener the click always closes it.
            if (listener.onOk(builder.where, extras)) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @OnClick(R.id.cancel_text_view)
    void cancel_text_view() {
        if (listener != null) {
            if (listener.onCancel(builder.where, extras)) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @OnClick(R.id.third_text_view)
    void third_text_view() {
        if (listener != null) {
            if (listener.onThird(builder.where, extras)) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Null when findHost finds no ActionListener, in which case each button only dismisses.
        listener = findHost(ActionListener.class);
    }
}
