/*
 * Shows a confirm-style dialog whose message text, message gravity and cancel behavior come from a
 * Serializable Builder. Builder.show packs itself and a caller Bundle into the fragment arguments.
 * onArgumentsReady reads them back, onAttach looks up an AddBlackCallback host, and onDialogReady
 * applies the settings to the bound views. Both click handlers pass the Builder's where tag and
 * the Bundle to the callback. They dismiss only when the callback returns true, or directly when
 * no callback was found.
 */
package com.caldelia.sheban.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;

import java.io.Serializable;

public final class AddBlackDialogFragment extends BaseDialogFragment {
  private static final String BUNDLE_KEY = "bundle";

  private static final String BUILDER_KEY = "builder";

  /**
   * Both methods return whether the dialog should close; returning false keeps it on screen.
   */
  public interface AddBlackCallback {
    boolean onOk(@NonNull String where, @NonNull Bundle bundle);

    boolean onCancel(@NonNull String where, @NonNull Bundle bundle);
  }

  public static final class Builder implements Serializable {
    final String where;

    final String message;

    String title;

    String ok = "确定";

    String cancel = "取消";

    String third = null;

    boolean cancelable = true;

    boolean canceledOnTouchOutside = true;

    /**
     * Applied to message_text_view in onDialogReady; left alignment unless setMessageGravity
     * changes it.
     */
    int gravity = Gravity.LEFT;

    private Builder(@NonNull String where, @NonNull String message) {
      this.where = where;
      this.message = message;
    }

    @NonNull
    public static Builder create(@NonNull String where, @NonNull String message) {
      return new Builder(where, message);
    }

    /**
     * 标题
     */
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

    /**
     * 第三个选项
     */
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

    public Builder setMessageGravity(int gravity) {
      this.gravity = gravity;
      return this;
    }

    @NonNull
    public AddBlackDialogFragment show(@NonNull FragmentManager fm, @Nullable Bundle bundle) {
      AddBlackDialogFragment dialog = new AddBlackDialogFragment();
      Bundle arguments = new Bundle();
      // The Builder is stored as Serializable so the fragment rebuilds its settings from its
      // arguments rather than from fields set on the instance.
      arguments.putSerializable(BUILDER_KEY, this);
      // A null caller bundle becomes Bundle.EMPTY, so the BUNDLE_KEY entry is present and
      // callbacks receive a non-null Bundle.
      arguments.putParcelable(BUNDLE_KEY, bundle == null ? Bundle.EMPTY : bundle);
      dialog.setArguments(arguments);
      // The class name doubles as the fragment tag.
      dialog.show(fm, AddBlackDialogFragment.class.getName());
      return dialog;
    }
  }

  @BindView(R.id.message_text_view)
  TextView message_text_view;


  private Builder builder;

  private Bundle extras;

  private AddBlackCallback callback;

  @Override
  protected void onArgumentsReady(@NonNull Bundle arguments) {
    super.onArgumentsReady(arguments);
    // Both keys are checked before they are read; Builder.show is the code here that sets them.
    checkRequiredArgs(arguments, BUILDER_KEY, BUNDLE_KEY);
    builder = (Builder) arguments.getSerializable(BUILDER_KEY);
    extras = arguments.getParcelable(BUNDLE_KEY);
  }

  /**
   * Tapping the view with id cancel_view runs this handler, which reports onOk. The callback's
   * return value decides whether the dialog dismisses.
   */
  @OnClick({R.id.cancel_view})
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
   * Tapping the close view reports onCancel. As in ok_text_view, a false return leaves the dialog
   * open, and with no host callback the dialog dismisses directly.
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

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The callback is resolved at attach time, and both click handlers allow for it being null.
    callback = findHost(AddBlackCallback.class);
  }

  @Override
  protected void onDialogReady(@NonNull Dialog dialog) {
    super.onDialogReady(dialog);
    message_text_view.setText(builder.message);
    message_text_view.setGravity(builder.gravity);

    // setCancelable governs back-button cancelling through the fragment, while outside-touch
    // cancelling is set on the Dialog itself.
    setCancelable(builder.cancelable);

    dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.add_black_dialog_fragment;
  }
}
