/*
 * Shows a dialog that either grants access at once or offers up to three buttons, each driven by
 * an action string in the permission response: pay, open VIP, open the auth guide, edit the
 * profile, confirm or cancel. A Builder is serialized into the fragment arguments.
 * onArgumentsReady restores it with the extras bundle, onAttach finds the host's AccessCallback
 * and DismissCallback, and onDialogReady either calls notifyGranted or binds the buttons. The
 * builder's mDisableCancel flag is shared state: dismiss refuses to close while it is set unless
 * the permission flag is ON, and onDismiss finishes the host activity if it is still set. A
 * payment success and an OK VIP result clear the flag before granting, so the grant closes the
 * dialog and leaves the activity running.
 */
package com.caldelia.sheban.business.access;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.analytics.AnalyticsEvents;
import com.caldelia.sheban.app.BaseDialogFragment;
import com.caldelia.sheban.business.auth.AuthGuideFragment;
import com.caldelia.sheban.business.pay.PayDialogFragment;
import com.caldelia.sheban.business.profile.update.ProfileUpdateFragment;
import com.caldelia.sheban.business.vip.VipFragment;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.user.GetPermissionResponse;
import com.caldelia.sheban.view.widget.NextButton;

import java.io.Serializable;
import java.util.List;

/**
 * 用于获取资格的对话框
 */
public final class AccessDialogFragment extends BaseDialogFragment implements PayDialogFragment.OnPaySuccessListener {

    /**
     * Request code passed when starting VipFragment; onActivityResult acts only on this code
     * combined with RESULT_OK.
     */
    private static final int REQUEST_CODE_CONFIRM = 1;
    private static final int REQUEST_CODE_VIP = 2;
    /**
     * Argument keys: the serialized Builder goes under BUILDER_KEY and the caller's extras under
     * BUNDLE_KEY, and onArgumentsReady requires both.
     */
    private static final String BUILDER_KEY = "builder";
    private static final String BUNDLE_KEY = "bundle";

    @BindView(R.id.title_text_view)
    TextView title_text_view;
    @BindView(R.id.message_text_view)
    TextView message_text_view;
    /**
     * The three action buttons are bound as plain View because each may be a TextView or a
     * NextButton; setOkButton, setThirdButton and setCancelButton set the label for either kind.
     */
    @BindView(R.id.ok_text_view)
    View ok_text_view;
    @BindView(R.id.cancel_text_view)
    View cancel_text_view;
    @BindView(R.id.third_text_view)
    View third_text_view;

    /**
     * Must be restored from the arguments before dismiss, getLayoutId or onDialogReady run, since
     * they dereference it and its permission response directly.
     */
    private Builder builder;
    private Bundle extraBundle;
    /**
     * Set from the "dismiss" extra in onArgumentsReady and read in onDismiss.
     */
    private boolean shouldNotifyDismiss;
    /**
     * Either may be null when the host does not implement the interface; every use checks for null
     * first.
     */
    private AccessCallback callback;
    private DismissCallback dismissCallback;

    @Override
    protected void onArgumentsReady(@NonNull Bundle args) {
        super.onArgumentsReady(args);
        checkRequiredArgs(args, BUILDER_KEY, BUNDLE_KEY);
        //noinspection ConstantConditions
        builder = (Builder) args.getSerializable(BUILDER_KEY);
        extraBundle = args.getBundle(BUNDLE_KEY);
        if (extraBundle != null) {
            // Defaults to false when the key is absent; Builder.show passes Bundle.EMPTY for null
            // extras, so no extras also yields false.
            shouldNotifyDismiss = extraBundle.getBoolean("dismiss", false);
        }
    }

    @Override
    public void dismiss() {
        // Closes only when cancelling is allowed or the permission flag equals TriStateFlag.ON.
        // For example, mDisableCancel true with permission 0 or -1 leaves the dialog open, so the
        // dismiss calls from the button actions do nothing.
        if (!builder.mDisableCancel || BoolFlags.isSet(builder.getPermissionResponse.data.permission)) {
            super.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        // A null contents list selects the older layout; a non-null list, even an empty one,
        // selects the new layout.
        if (builder.getPermissionResponse.data.contents == null) {
            return R.layout.access_dialog_fragment;
        } else {
            return R.layout.access_new_dialog_fragment;
        }
    }

    /**
     * Reports the grant with the builder's where, response and extras, then tries to close; the
     * close still passes through the guard in dismiss, so it only takes effect once mDisableCancel
     * is false or the permission is ON.
     */
    private void notifyGranted() {
        if (callback != null) {
            callback.onAccessGranted(builder.where, builder.getPermissionResponse, extraBundle);
        }
        dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CONFIRM: {
                // A result other than RESULT_OK leaves the dialog open and the flag unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    // Cleared first so the following dismiss passes its guard and onDismiss does
                    // not finish the activity.
                    builder.mDisableCancel = false;
                    if (callback != null) {
                        callback.onAccessGranted(builder.where, builder.getPermissionResponse, extraBundle);
                    }
                    dismiss();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = findHost(AccessCallback.class);
        dismissCallback = findHost(DismissCallback.class);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports the dismissal only when the caller asked for it through the "dismiss" extra and
        // the close did not come from a confirm action.
        if (dismissCallback != null && shouldNotifyDismiss) {
            dismissCallback.onDismissed(builder.where);
        }

        // A non-cancellable dialog closes its activity on dismissal. onSuccess and a VIP result clear the flag so
        // a paid or VIP grant keeps the activity.
        if (getActivity() != null && builder.mDisableCancel && !getActivity().isChangingConfigurations()) {
            // Skipped during a configuration change, so recreating the activity does not end it.
            getActivity().finish();
        }

        super.onDismiss(dialog);
    }

    private void confirmDismiss() {
        // Clearing this before dismiss keeps onDismiss from calling the DismissCallback for a
        // confirm click.
        shouldNotifyDismiss = false;
        dismiss();
    }

    private void onAccessClicked() {
        notifyGranted();
        if (!TextUtils.isEmpty(builder.mClickEventName)) {
            AnalyticsEvents.ClickEvents.trackWithType(builder.mClickEventName, "click_access");
        }
    }

    /**
     * Tracks the click with the price if an event name was set, then opens the payment dialog as a
     * child fragment. This fragment is its OnPaySuccessListener, and onSuccess grants access.
     */
    private void pay() {
        if (!TextUtils.isEmpty(builder.mClickEventName)) {
            AnalyticsEvents.ClickEvents.trackWithTypeAndConsume(
                    builder.mClickEventName,
                    "click_pay",
                    builder.getPermissionResponse.data.price);
        }
        PayDialogFragment.showPayDialog(getChildFragmentManager(), builder.getPermissionResponse.data.price, builder.getPermissionResponse.data.order_type,
                false,
                builder.id, builder.content);
    }

    @Override
    public void onSuccess() {
        // 手动清除不允许取消的标记，消失后不再 finish 当前 activity
        builder.mDisableCancel = false;
        // With the flag cleared, the dismiss inside notifyGranted is no longer blocked.
        notifyGranted();
    }

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        super.onDialogReady(dialog);
        List<String[]> contents = builder.getPermissionResponse.data.contents;
        // Null or empty contents leave nothing to choose, so access is granted at once; delayHint
        // also skips the buttons and grants at once.
        if (contents != null && contents.size() > 0) {
            if (builder.delayHint) {
                notifyGranted();
            } else {
                bindPermissionContents();
            }
        } else {
            notifyGranted();
        }
    }

    private void bindPermissionContents() {

        // The title is hidden only when the response has no title at all; an empty string still
        // shows it.
        title_text_view.setVisibility(builder.getPermissionResponse.data.permission_title == null ? View.GONE : View.VISIBLE);
        title_text_view.setText(builder.getPermissionResponse.data.permission_title);
        message_text_view.setText(builder.getPermissionResponse.data.permission_msg);
        List<String[]> contents = builder.getPermissionResponse.data.contents;
        if (contents != null && contents.size() > 0) {
            // Each entry is read as {action, label} and must hold at least two strings. Index 0
            // fills the OK button, 1 the third button and 2 the cancel button, and entries past
            // the third are ignored. For example, {"make_order", "Pay"} at index 0 labels the OK
            // button "Pay" and makes it start payment.
            for (int n = 0; n < contents.size(); n++) {
                if (n == 0) {
                    setOkButton(contents.get(n)[1], contents.get(n)[0]);
                } else if (n == 1) {
                    setThirdButton(contents.get(n)[1], contents.get(n)[0]);
                } else if (n == 2) {
                    setCancelButton(contents.get(n)[1], contents.get(n)[0]);
                }
            }
        }
    }

    private void openProfileUpdate() {
        // The profile screen is started only while the fragment has a FragmentManager; the dismiss
        // below runs either way and still passes through the guard.
        if (getFragmentManager() != null) {
            ActivityUtils.INSTANCE.startFragment(this, ProfileUpdateFragment.class);
        }
        dismiss();
    }

    private void goAuth() {
        if (getFragmentManager() != null) {
            ActivityUtils.INSTANCE.startFragment(this, AuthGuideFragment.class);
        }
        if (!TextUtils.isEmpty(builder.mClickEventName)) {
            AnalyticsEvents.ClickEvents.trackWithType(builder.mClickEventName, "click_auth");
        }
        dismiss();
    }

    private void openVip() {
        if (!TextUtils.isEmpty(builder.mClickEventName)) {
            AnalyticsEvents.ClickEvents.trackWithType(builder.mClickEventName, "click_vip");
        }
        // The dialog stays until the VIP result: a removed fragment gets no activity result, and
        // onActivityResult dismisses it on RESULT_OK.
        ActivityUtils.INSTANCE.startFragmentForResult(this, VipFragment.class, REQUEST_CODE_CONFIRM);
    }

    /**
     * Closes before tracking; the close is subject to the guard in dismiss, so with cancelling
     * disabled the click is tracked but the dialog stays.
     */
    private void cancel() {
        dismiss();
        if (!TextUtils.isEmpty(builder.mClickEventName)) {
            AnalyticsEvents.ClickEvents.trackWithType(builder.mClickEventName, "click_cancel");
        }
    }


    private String getCurrencyName() {
        return builder.mIsNewAccountType ? "元" : "果豆";
    }

    /**
     * Collects the where tag, permission response and options, then is stored whole in the
     * fragment arguments, which is why it is Serializable. The fragment reads its fields directly
     * and changes mDisableCancel on the instance it restores.
     */
    public static final class Builder implements Serializable {

        public final GetPermissionResponse getPermissionResponse;
        public boolean mIsNewAccountType;
        public boolean delayHint;
        /**
         * When true, dismiss is refused unless the permission is ON, and any dismissal that still
         * happens finishes the host activity.
         */
        public boolean mDisableCancel;
        public String id;
        public String content;
        public String mClickEventName;
        /**
         * Handed back unchanged in both AccessCallback and DismissCallback.
         */
        public String where;

        private Builder(@NonNull String where, @NonNull GetPermissionResponse getPermissionResponse) {
            this.where = where;
            this.getPermissionResponse = getPermissionResponse;
            // The new account type defaults to true, and no setter in this builder changes it.
            this.mIsNewAccountType = true;
        }

        public static Builder create(@NonNull String where, @NonNull GetPermissionResponse getPermissionResponse) {
            return new Builder(where, getPermissionResponse);
        }

        public Builder setDisableCancel(boolean disableCancel) {
            mDisableCancel = disableCancel;
            return this;
        }

        public Builder setId(@Nullable String id) {
            this.id = id;
            return this;
        }

        public Builder setClickEventName(String clickEventName) {
            mClickEventName = clickEventName;
            return this;
        }

        public Builder setDelayHint(boolean delayHint) {
            this.delayHint = delayHint;
            return this;
        }

        /**
         * Wraps this builder and the extras into arguments and shows the dialog with the class
         * name as its tag. A null extras bundle becomes Bundle.EMPTY, so onArgumentsReady always
         * finds the key.
         */
        public AccessDialogFragment show(@NonNull FragmentManager fragmentManager, @Nullable Bundle extras) {
            AccessDialogFragment fragment = new AccessDialogFragment();
            Bundle args = new Bundle();
            args.putSerializable(BUILDER_KEY, this);
            args.putBundle(BUNDLE_KEY, extras == null ? Bundle.EMPTY : extras);
            fragment.setArguments(args);
            fragment.show(fragmentManager, AccessDialogFragment.class.getName());
            return fragment;
        }

        public Builder setContent(@Nullable String content) {
            this.content = content;
            return this;
        }


    }

    /**
     * Looked up on the host in onAttach and called when access is granted, either from
     * notifyGranted or after an OK VIP result, with the builder's where and response and the
     * extras bundle.
     */
    public interface AccessCallback {
        /**
         * 资格已确认
         */
        void onAccessGranted(@NonNull String where, @NonNull GetPermissionResponse getPermissionResponse, @NonNull Bundle extras);
    }

    public interface AccessCodeCallback extends AccessCallback {
        /**
         * 资格已确认
         */
        void onAccessGrantedWithCode(@NonNull String where, @NonNull GetPermissionResponse response, @NonNull Bundle extras, int code);
    }

    /**
     * Called from onDismiss only when the extras set "dismiss" to true and the close did not come
     * from a "confirm" action.
     */
    public interface DismissCallback {
        /**
         * 弹窗关闭
         */
        void onDismissed(String where);
    }

    /**
     * Labels the button for either view kind, shows it and routes its click to handleAction. A
     * view of any other type keeps its text but still becomes visible and clickable;
     * setThirdButton and setCancelButton below do the same for their views.
     */
    private void setOkButton(String name, String action) {
        if (ok_text_view instanceof TextView) {
            ((TextView) this.ok_text_view).setText(name);
        } else if (ok_text_view instanceof NextButton) {
            ((NextButton) this.ok_text_view).text_view.setText(name);
        }

        ok_text_view.setVisibility(View.VISIBLE);
        ok_text_view.setOnClickListener(v -> {
            handleAction(action);
        });
    }

    private void setThirdButton(String name, String action) {
        if (third_text_view instanceof TextView) {
            ((TextView) this.third_text_view).setText(name);
        } else if (third_text_view instanceof NextButton) {
            ((NextButton) this.third_text_view).text_view.setText(name);
        }

        third_text_view.setVisibility(View.VISIBLE);
        third_text_view.setOnClickListener(v -> {
            handleAction(action);
        });
    }

    private void setCancelButton(String name, String action) {
        if (cancel_text_view instanceof TextView) {
            ((TextView) this.cancel_text_view).setText(name);
        } else if (cancel_text_view instanceof NextButton) {
            ((NextButton) this.cancel_text_view).text_view.setText(name);
        }

        cancel_text_view.setVisibility(View.VISIBLE);
        cancel_text_view.setOnClickListener(v -> {
            handleAction(action);
        });
    }

    /**
     * Maps an action string from the response to a handler. Unknown actions do nothing, and the
     * action must not be null because a switch on a null String throws NullPointerException.
     */
    private void handleAction(String action) {
        switch (action) {
            case "make_order":
                pay();
                break;
            // "confirm" closes without notifying the DismissCallback, while "cancel" closes with
            // the notification and tracks the click.
            case "confirm":
                confirmDismiss();
                break;
            case "cancel":
                cancel();
                break;
            case "charge_vip":
                openVip();
                break;
            case "confirm_reality":
                goAuth();
                break;
            case "set_self_data":
                openProfileUpdate();
                break;
            default:
                break;
        }
    }

}
