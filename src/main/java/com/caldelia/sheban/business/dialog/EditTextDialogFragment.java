/*
 * Shows a text-entry dialog configured by a Serializable Builder holding the hint, preset text,
 * input type, length limit, allowed digits, button labels and cancel behavior. Builder.show stores
 * itself and a caller Bundle in the fragment arguments. onArgumentsReady restores them, onAttach
 * finds an EditTextCallback host, and onDialogReady applies the settings to the bound views.
 * Either button reports to the callback if one exists, then dismisses.
 */
package com.caldelia.sheban.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;

import java.io.Serializable;

public final class EditTextDialogFragment extends BaseDialogFragment {
  private static final String BUILDER_KEY = "builder";

  private static final String BUNDLE_KEY = "bundle";

  /**
   * These methods return nothing, so the callback cannot keep the dialog open; it dismisses after
   * either call.
   */
  public interface EditTextCallback {
    void onOk(@NonNull String where, @NonNull String text, @NonNull Bundle bundle);

    void onCancel(@NonNull String where, @NonNull Bundle bundle);
  }

  public static final class Builder implements Serializable {
    final String where;

    final String hint;

    String text;

    int inputType = InputType.TYPE_CLASS_TEXT;

    /**
     * -1 means no length limit; onDialogReady installs a LengthFilter only for other values.
     */
    int maxLength = -1;

    String ok = "确定";

    String cancel = "取消";

    boolean cancelable = true;

    boolean canceledOnTouchOutside = true;

    /**
     * When non-null, onDialogReady limits typing to these characters through a DigitsKeyListener.
     */
    String digits;

    private Builder(@NonNull String where, @NonNull String hint) {
      this.where = where;
      this.hint = hint;
    }

    @NonNull
    public static Builder create(@NonNull String where, @NonNull String hint) {
      return new Builder(where, hint);
    }

    @NonNull
    public Builder setText(@Nullable String text) {
      this.text = text;
      return this;
    }

    @NonNull
    public Builder setInputType(int inputType) {
      this.inputType = inputType;
      return this;
    }

    @NonNull
    public Builder setOk(@NonNull String ok) {
      this.ok = ok;
      return this;
    }

    @NonNull
    public Builder setMaxLength(int maxLength) {
      this.maxLength = maxLength;
      return this;
    }

    @NonNull
    public Builder setCancel(@NonNull String cancel) {
      this.cancel = cancel;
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

    @NonNull
    public Builder setDigits(@Nullable String digits) {
      this.digits = digits;
      return this;
    }

    @NonNull
    public EditTextDialogFragment show(@NonNull FragmentManager fm, @Nullable Bundle bundle) {
      EditTextDialogFragment dialog = new EditTextDialogFragment();
      Bundle arguments = new Bundle();
      arguments.putSerializable(EditTextDialogFragment.BUILDER_KEY, this);
      // A null caller bundle becomes Bundle.EMPTY, so callbacks receive a non-null Bundle.
      arguments.putParcelable(EditTextDialogFragment.BUNDLE_KEY, bundle == null ? Bundle.EMPTY : bundle);
      dialog.setArguments(arguments);
      dialog.show(fm, EditTextDialogFragment.class.getName());
      return dialog;
    }
  }

  @BindView(R.id.edit_text)
  EditText edit_text;

  @BindView(R.id.ok_text_view)
  TextView ok_text_view;

  @BindView(R.id.cancel_text_view)
  TextView cancel_text_view;

  private EditTextCallback callback;

  private Builder builder;

  private Bundle extras;

  @Override
  protected void onArgumentsReady(@NonNull Bundle arguments) {
    super.onArgumentsReady(arguments);
    checkRequiredArgs(arguments, BUILDER_KEY, BUNDLE_KEY);
    builder = (Builder) arguments.getSerializable(BUILDER_KEY);
    extras = arguments.getParcelable(BUNDLE_KEY);
  }

  @OnClick(R.id.ok_text_view)
  void ok_text_view() {
    if (callback != null) {
      // The field content is read at tap time, so it includes whatever the user typed over the
      // preset text.
      callback.onOk(builder.where, edit_text.getText().toString(), extras);
    }
    // Dismissal happens whether or not a callback was found.
    dismiss();
  }

  @OnClick(R.id.cancel_text_view)
  void cancel_text_view() {
    if (callback != null) {
      callback.onCancel(builder.where, extras);
    }
    dismiss();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    callback = findHost(EditTextCallback.class);
  }

  @Override
  protected void onDialogReady(@NonNull Dialog dialog) {
    super.onDialogReady(dialog);
    edit_text.setHint(builder.hint);
    edit_text.setText(builder.text);
    edit_text.setInputType(builder.inputType);
    // For example, setMaxLength(20) installs a filter capping input at 20 characters. setFilters
    // replaces any filters the layout declared.
    if (builder.maxLength != -1) {
      InputFilter[] filters = {new InputFilter.LengthFilter(builder.maxLength)};
      edit_text.setFilters(filters);
    }
    if (builder.digits != null) {
      // setKeyListener also updates the field's input type. Because it runs after setInputType,
      // the digit listener governs what can be typed.
      edit_text.setKeyListener(DigitsKeyListener.getInstance(builder.digits));
    }
    ok_text_view.setText(builder.ok);
    cancel_text_view.setText(builder.cancel);
    // The fragment-level flag covers back-button cancelling; the Dialog flag below covers taps
    // outside the dialog.
    setCancelable(builder.cancelable);
    dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.edit_text_dialog_fragment;
  }
}
