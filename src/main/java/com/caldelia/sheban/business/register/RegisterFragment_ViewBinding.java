/*
 * Connects RegisterFragment's fields to views in the inflated layout and attaches four clickable
 * views to debounced listeners that call the fragment's handlers. The constructor looks up each
 * required view by id and throws if one is missing. unbind reverses this: it nulls the fragment's
 * fields, detaches the stored listeners, then lets the base binding unbind. unbind may run only
 * once, because a second call finds target already null and throws.
 */
package com.caldelia.sheban.business.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;

public final class RegisterFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RegisterFragment target;

  private View sendCodeView;

  private View nextButtonView;

  private View backView;

  private View lookView;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.phone_number_edit_text = Utils.findRequiredViewAsType(source, R.id.phone_number_edit_text, "field 'phone_number_edit_text'", EditText.class);
    target.verification_code_edit_text = Utils.findRequiredViewAsType(source, R.id.verification_code_edit_text, "field 'verification_code_edit_text'", EditText.class);
    // The send-code view is both a bound field and a click target, so it is looked up once and
    // then cast. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.send_verification_code_view, "field 'send_verification_code_view' and method 'send_verification_code_view'");
    target.send_verification_code_view = Utils.castView(view, R.id.send_verification_code_view, "field 'send_verification_code_view'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new SendCodeClickListener(this, target));
    target.password_edit_text = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'password_edit_text'", EditText.class);
    target.agreementView = Utils.findRequiredViewAsType(source, R.id.agreement_view, "field 'agreementView'", CheckBox.class);
    target.areaCode = Utils.findRequiredViewAsType(source, R.id.areaCode, "field 'areaCode'", TextView.class);
    // The next, back and look views are click targets only; they are kept solely so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.next_button, "method 'next_button'");
    nextButtonView = view;
    view.setOnClickListener(new NextButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.loginBack, "method 'back'");
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.login_look, "method 'look'");
    lookView = view;
    view.setOnClickListener(new LookClickListener(this, target));

  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_number_edit_text = null;
    target.verification_code_edit_text = null;
    target.send_verification_code_view = null;
    target.password_edit_text = null;
    target.agreementView = null;
    target.areaCode = null;

    // Removing the listeners drops their references to this binding and to the fragment.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
    lookView.setOnClickListener(null);
    lookView = null;

    super.unbind();
  }
}
