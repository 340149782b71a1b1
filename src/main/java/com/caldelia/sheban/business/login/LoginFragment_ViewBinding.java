/*
 * Connects LoginFragment to its inflated layout. The constructor looks up each required view,
 * stores the annotated fields on the target, and attaches one click listener per handled view,
 * keeping those views so unbind can detach them. unbind reverses this before calling the base
 * class's unbind, and may run only once per binding.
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

public final class LoginFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; its null state is how a second unbind is detected.
   */
  private LoginFragment target;

  private View nextButtonView;

  private View retrievePasswordView;

  private View mobileLoginView;

  private View loginBackView;

  private View registerView;

  private View lookView;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    super(target, source);

    this.target = target;

    target.phone_number_edit_text = Utils.findRequiredViewAsType(source, R.id.phone_number_edit_text, "field 'phone_number_edit_text'", EditText.class);
    target.password_edit_text = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'password_edit_text'", EditText.class);
    View view;
    // The Next view is fetched once and serves both as the next_button field, after a cast to
    // NextButton, and as a click target. The description string names both uses for the lookup's
    // failure message.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'next_button' and method 'next_button'");
    target.next_button = Utils.castView(view, R.id.next_button, "field 'next_button'", NextButton.class);
    nextButtonView = view;
    view.setOnClickListener(new LoginNextClickListener(this, target));
    target.agreementView = Utils.findRequiredViewAsType(source, R.id.agreement_view, "field 'agreementView'", AppCompatCheckBox.class);
    target.areaCode = Utils.findRequiredViewAsType(source, R.id.areaCode, "field 'areaCode'", TextView.class);
    // These views only receive listeners, so the binding holds them in its own fields rather than
    // on the target.
    view = Utils.findRequiredView(source, R.id.retrieve_password_view, "method 'retrieve_password_view'");
    retrievePasswordView = view;
    view.setOnClickListener(new LoginRetrievePasswordListener(this, target));
    view = Utils.findRequiredView(source, R.id.mobile_password_login, "method 'mobileLogin'");
    mobileLoginView = view;
    view.setOnClickListener(new LoginMobileLoginListener(this, target));
    view = Utils.findRequiredView(source, R.id.loginBack, "method 'back'");
    loginBackView = view;
    view.setOnClickListener(new LoginBackListener(this, target));
    view = Utils.findRequiredView(source, R.id.register_view, "method 'register'");
    registerView = view;
    view.setOnClickListener(new LoginRegisterListener(this, target));
    view = Utils.findRequiredView(source, R.id.login_look, "method 'look'");
    lookView = view;
    view.setOnClickListener(new LoginLookListener(this, target));
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Clearing target before anything else makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_number_edit_text = null;
    target.password_edit_text = null;
    target.next_button = null;
    target.agreementView = null;
    target.areaCode = null;

    // Each listener is removed and the reference dropped, so the views no longer hold listeners
    // built from this binding and the target.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    retrievePasswordView.setOnClickListener(null);
    retrievePasswordView = null;
    mobileLoginView.setOnClickListener(null);
    mobileLoginView = null;
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    lookView.setOnClickListener(null);
    lookView = null;

    super.unbind();
  }
}
