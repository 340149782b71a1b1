/*
 * Binds MobileLoginFragment to its layout. Required views are looked up and assigned to the
 * target's annotated fields, and four views get click listeners built from this binding and the
 * target. The clicked views are kept here so unbind can remove their listeners after clearing the
 * target's fields, then hand off to the base class.
 */
package com.caldelia.sheban.business.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.NextButton;

public class MobileLoginFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Nulled first in unbind, so a repeated unbind throws IllegalStateException.
   */
  private MobileLoginFragment target;

  private View sendVerificationCodeView;

  private View nextButtonView;

  private View mobilePasswordLoginView;

  private View loginBackView;

  @UiThread
  public MobileLoginFragment_ViewBinding(MobileLoginFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mPhoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phone_number_edit_text, "field 'mPhoneNumberEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'mPasswordEditText'", EditText.class);
    View view;
    // The send-code and Next views each serve as a field on the target and as a click target, so
    // one lookup feeds both, and the cast checks the declared widget type.
    view = Utils.findRequiredView(source, R.id.send_verification_code_view, "field 'mSendVerificationCodeView' and method 'sendVerificationCode'");
    target.mSendVerificationCodeView = Utils.castView(view, R.id.send_verification_code_view, "field 'mSendVerificationCodeView'", TextView.class);
    sendVerificationCodeView = view;
    view.setOnClickListener(new MobileLoginSendCodeListener(this, target));
    view = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'next'");
    target.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", NextButton.class);
    nextButtonView = view;
    view.setOnClickListener(new MobileLoginNextListener(this, target));
    target.agreementView = Utils.findRequiredViewAsType(source, R.id.agreement_view, "field 'agreementView'", AppCompatCheckBox.class);
    target.areaCode = Utils.findRequiredViewAsType(source, R.id.areaCode, "field 'areaCode'", TextView.class);
    // These two views only take listeners, so no target field is set for them.
    view = Utils.findRequiredView(source, R.id.mobile_password_login, "method 'password_login'");
    mobilePasswordLoginView = view;
    view.setOnClickListener(new MobileLoginPasswordListener(this, target));
    view = Utils.findRequiredView(source, R.id.loginBack, "method 'back'");
    loginBackView = view;
    view.setOnClickListener(new MobileLoginBackListener(this, target));
  }

  @Override
  public void unbind() {
    MobileLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumberEditText = null;
    target.mPasswordEditText = null;
    target.mSendVerificationCodeView = null;
    target.mNextButton = null;
    target.agreementView = null;
    target.areaCode = null;

    // Listeners are detached from the same four views bound in the constructor, so no view keeps a
    // listener that references this binding or the fragment.
    sendVerificationCodeView.setOnClickListener(null);
    sendVerificationCodeView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    mobilePasswordLoginView.setOnClickListener(null);
    mobilePasswordLoginView = null;
    loginBackView.setOnClickListener(null);
    loginBackView = null;

    super.unbind();
  }
}
