/*
 * Shows a configurable message dialog with OK, cancel and third actions; a serializable Builder
 * supplies the button texts, the title and the cancel behaviour. Builder.show stores the builder
 * and an extras bundle in the fragment arguments. onArgumentsReady reads them back, onAttach finds
 * a host Callback, and onDialogReady applies the builder to the bound views. Each action passes
 * the builder's where string and the extras to the matching callback method and closes the dialog
 * when that method returns true, or at once when there is no host callback.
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

public final class SexMessageDialogFragment extends BaseDialogFragment {

    public interface Callback {
        boolean onCancel(@NonNull String where, @NonNull Bundle extras);

        boolean onOk(@NonNull String where, @NonNull Bundle extras);

        boolean onThird(@NonNull String where, @NonNull Bundle extras);
    }

    /**
     * The close view drives the cancel path; the cancel_text_view label gets no listener in this
     * class.
     */
    @OnClick(R.id.close)
    void cancel_text_view() {
        if (callback != null) {
            if (callback.onCancel(builder.where, extras)) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @OnClick(R.id.third_text_view)
    void third_text_view() {
        if (callback != null) {
            if (callback.onThird(builder.where, extras)) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    /**
     * The OK path is wired to next_button, while ok_text_view only receives the OK label.
     */
    @OnClick(R.id.next_button)
    void ok_text_view() {
        if (callback != null) {
            if (callback.onOk(builder.where, extras)) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    /**
     * Holds the whole dialog configuration and goes into the arguments Bundle as one Serializable,
     * so any field added here must also be serializable.
     */
    public static final class Builder implements Serializable {

        /**
         * Passed unchanged to each callback method, so a host that shows several of these dialogs
         * can tell which one an action came from.
         */
        final String where;

        /**
         * Default label text, replaced through setOk.
         */
        String ok = "确定";

        String cancel = "取消";

        /**
         * Null by default; onDialogReady still sets it on the third view, which then shows empty
         * text.
         */
        String third = null;

        /**
         * Applied through setCancelable in onDialogReady; false stops back presses from closing
         * the dialog.
         */
        boolean cancelable = true;

        boolean canceledOnTouchOutside = true;

        int gravity = Gravity.LEFT;

        final String message;

        /**
         * If this stays null, the title view is hidden rather than shown empty; an empty string
         * still shows the view.
         */
        String title;

        private Builder(@NonNull String where, @NonNull String message) {
            this.where = where;
            this.message = message;
        }

        /**
         * Create new instance of {@link Builder}.
         *
         * @return non-null instance of {@link Builder}.
         */
        @NonNull
        public static Builder create(@NonNull String where, @NonNull String message) {
            return new Builder(where, message);
        }

        /**
         * Set cancel button text
         *
         * @return current {@code Builder} instance.
         */
        @NonNull
        public Builder setCancel(@Nullable String cancel) {
            this.cancel = cancel;
            return this;
        }

        /**
         * Set whether the {@code SexMessageDialogFragment} can be cancelled.
         * <p>
         * Default is true.
         *
         * @param cancelable true, if it can be cancelled.
         * @return current {@code Builder} instance.
         */
        @NonNull
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Set whether the empty area around the {@code SexMessageDialogFragment} is touchable to
         * cancel it.
         * <p>
         * Default is true.
         *
         * @param canceledOnTouchOutside true, if touching outside cancels it.
         * @return current {@code Builder} instance.
         */
        @NonNull
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Set OK button text
         *
         * @return current {@code Builder} instance.
         */
        @NonNull
        public Builder setOk(@NonNull String ok) {
            this.ok = ok;
            return this;
        }


        public Builder setThird(@Nullable String third) {
            this.third = third;
            return this;
        }

        /**
         * Set title text
         *
         * @return current {@code Builder} instance.
         */
        @NonNull
        public Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        /**
         * Show {@code SexMessageDialogFragment} with current builder.
         *
         * @return a new {@code SexMessageDialogFragment} instance built with this builder.
         */
        @NonNull
        public SexMessageDialogFragment show(@NonNull FragmentManager manager, @Nullable Bundle extras) {
            SexMessageDialogFragment fragment = new SexMessageDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable(BUILDER_KEY, this);
            // A null extras becomes Bundle.EMPTY, so the @NonNull extras handed to callbacks is
            // never null.
            arguments.putParcelable(BUNDLE_KEY, extras == null ? Bundle.EMPTY : extras);
            fragment.setArguments(arguments);
            // Shown with the class name as tag before the instance is returned.
            fragment.show(manager, SexMessageDialogFragment.class.getName());

            return fragment;
        }

    }

    private static final String BUILDER_KEY = "builder";
    private static final String BUNDLE_KEY = "bundle";

    private Callback callback;

    private Builder builder;

    private Bundle extras;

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

    @Override
    protected void onArgumentsReady(@NonNull Bundle arguments) {
        super.onArgumentsReady(arguments);

        // Builder.show puts both keys, so dialogs created through it pass this check.
        checkRequiredArgs(arguments, BUILDER_KEY, BUNDLE_KEY);

        builder = (Builder) arguments.getSerializable(BUILDER_KEY);

        extras = arguments.getParcelable(BUNDLE_KEY);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = findHost(Callback.class);
    }

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        super.onDialogReady(dialog);
        if (builder.title != null) {
            title_text_view.setVisibility(View.VISIBLE);
            title_text_view.setText(builder.title);
        } else {
            title_text_view.setVisibility(View.GONE);
        }
        ok_text_view.setText(builder.ok);
        cancel_text_view.setText(builder.cancel);
        third_text_view.setText(builder.third);
        setCancelable(builder.cancelable);
        // Cancel-on-touch-outside is set on the dialog directly, while cancelability goes through
        // the fragment just above.
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sex_message_dialog_fragment;
    }

}
