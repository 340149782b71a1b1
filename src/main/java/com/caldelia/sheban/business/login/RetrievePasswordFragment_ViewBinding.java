/*
 * Connects a RetrievePasswordFragment to its layout. The constructor finds each required view by
 * id, stores it in the fragment's fields and attaches the click listeners that forward to the
 * fragment's handlers. unbind undoes this: it clears the fields, detaches the listeners, then runs
 * the base unbind.
 */
package com.caldelia.sheban.business.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;

public final class RetrievePasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null while bound. unbind sets it to null first, so a second unbind throws
   * IllegalStateException.
   */
  private RetrievePasswordFragment target;

  /**
   * Views with listeners are kept here so unbind can detach them after the fragment's fields are
   * cleared.
   */
  private View reLookView;

  private View lookView;

  private View backView;

  private View nextButtonView;

  private View sendCodeView;

  @UiThread
  public RetrievePasswordFragment_ViewBinding(final RetrievePasswordFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is absent from the
    // layout or the view has another type.
    target.phone_number_edit_text = Utils.findRequiredViewAsType(source, R.id.phone_number_edit_text, "field 'phone_number_edit_text'", EditText.class);
    target.verification_code_edit_text = Utils.findRequiredViewAsType(source, R.id.verification_code_edit_text, "field 'verification_code_edit_text'", EditText.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.send_verification_code_view, "field 'send_verification_code_view' and method 'send_verification_code_view'");
    target.send_verification_code_view = Utils.castView(view, R.id.send_verification_code_view, "field 'send_verification_code_view'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new RetrievePasswordSendCodeListener(this, target));
    target.new_password_edit_text = Utils.findRequiredViewAsType(source, R.id.new_password_edit_text, "field 'new_password_edit_text'", EditText.class);
    target.new_password_confirm_edit_text = Utils.findRequiredViewAsType(source, R.id.new_password_confirm_edit_text, "field 'new_password_confirm_edit_text'", EditText.class);
    target.areaCode = Utils.findRequiredViewAsType(source, R.id.areaCode, "field 'areaCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_button, "method 'next_button'");
    nextButtonView = view;
    view.setOnClickListener(new RetrievePasswordNextListener(this, target));
    view = Utils.findRequiredView(source, R.id.loginBack, "method 'back'");
    backView = view;
    view.setOnClickListener(new RetrievePasswordBackListener(this, target));
    // Both eye toggles route to look(view), which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.login_look, "method 'look'");
    lookView = view;
    view.setOnClickListener(new RetrievePasswordLookListener(this, target));
    view = Utils.findRequiredView(source, R.id.login_re_look, "method 'look'");
    reLookView = view;
    view.setOnClickListener(new RetrievePasswordReLookListener(this, target));
  }

  @Override
  public void unbind() {
    RetrievePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_number_edit_text = null;
    target.verification_code_edit_text = null;
    target.send_verification_code_view = null;
    target.new_password_edit_text = null;
    target.new_password_confirm_edit_text = null;
    target.areaCode = null;

    // Listeners are removed so the views stop holding listeners that call into the fragment.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
    lookView.setOnClickListener(null);
    lookView = null;
    reLookView.setOnClickListener(null);
    reLookView = null;

    super.unbind();
  }
}
