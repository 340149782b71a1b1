/*
 * Connects ChangePasswordFragment to its layout. The constructor looks up the three password
 * EditTexts and the OK button and assigns them to the fragment's fields. It attaches one
 * TextWatcher per field that calls onTextChanged, plus a click listener that calls
 * ok_gradient_button. Each view and listener is kept in a field so unbind can detach exactly those
 * listeners, null the fragment's fields and then run the base unbind.
 */
package com.caldelia.sheban.business.changepassword;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.GradientButton;

public final class ChangePasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which makes it the marker for an already-unbound binding.
   */
  private ChangePasswordFragment target;

  private View oldPasswordView;

  private TextWatcher oldPasswordWatcher;

  private View newPasswordView;

  private TextWatcher newPasswordWatcher;

  private View confirmPasswordView;

  private TextWatcher confirmPasswordWatcher;

  private View okButtonView;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    // view is reused for every lookup; the per-field copies below keep the references unbind
    // needs.
    View view;
    // findRequiredView throws if the id is missing from the layout, and castView then checks that
    // it is an EditText.
    view = Utils.findRequiredView(source, R.id.old_password_edit_text, "field 'old_password_edit_text' and method 'onTextChanged'");
    target.old_password_edit_text = Utils.castView(view, R.id.old_password_edit_text, "field 'old_password_edit_text'", EditText.class);
    oldPasswordView = view;
    oldPasswordWatcher = new OldPasswordWatcher(this, target);
    ((TextView) view).addTextChangedListener(oldPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.new_password_edit_text, "field 'new_password_edit_text' and method 'onTextChanged'");
    target.new_password_edit_text = Utils.castView(view, R.id.new_password_edit_text, "field 'new_password_edit_text'", EditText.class);
    newPasswordView = view;
    newPasswordWatcher = new NewPasswordWatcher(this, target);
    ((TextView) view).addTextChangedListener(newPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.new_password_confirm_edit_text, "field 'new_password_confirm_edit_text' and method 'onTextChanged'");
    target.new_password_confirm_edit_text = Utils.castView(view, R.id.new_password_confirm_edit_text, "field 'new_password_confirm_edit_text'", EditText.class);
    confirmPasswordView = view;
    confirmPasswordWatcher = new ConfirmPasswordWatcher(this, target);
    ((TextView) view).addTextChangedListener(confirmPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.ok_gradient_button, "field 'ok_gradient_button' and method 'ok_gradient_button'");
    target.ok_gradient_button = Utils.castView(view, R.id.ok_gradient_button, "field 'ok_gradient_button'", GradientButton.class);
    okButtonView = view;
    // The click listener is cleared in unbind by setting null, so no separate field holds it.
    view.setOnClickListener(new OkButtonClickListener(this, target));
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind throws rather than silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old_password_edit_text = null;
    target.new_password_edit_text = null;
    target.new_password_confirm_edit_text = null;
    target.ok_gradient_button = null;

    ((TextView) oldPasswordView).removeTextChangedListener(oldPasswordWatcher);
    oldPasswordWatcher = null;
    oldPasswordView = null;
    ((TextView) newPasswordView).removeTextChangedListener(newPasswordWatcher);
    newPasswordWatcher = null;
    newPasswordView = null;
    ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordWatcher);
    confirmPasswordWatcher = null;
    confirmPasswordView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
