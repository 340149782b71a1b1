/*
 * Connects InviteCodeFragment's four view fields to views found by id in the inflated layout, and
 * routes clicks on the next button and on the buy-code text to the fragment's handlers. The
 * constructor calls super first so the base binding sets up its own fields; unbind clears this
 * class's fields and listeners and then calls super last.
 */
package com.caldelia.sheban.business.invitecode;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.NextButton;

public final class InviteCodeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InviteCodeFragment target;

  private View nextButtonView;

  private View tvBuyCodeView;

  @UiThread
  public InviteCodeFragment_ViewBinding(InviteCodeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or has the wrong type; the description string becomes part of
    // that error message.
    target.phone_number_edit_text = Utils.findRequiredViewAsType(source, R.id.phone_number_edit_text, "field 'phone_number_edit_text'", EditText.class);
    View view;
    // One lookup serves both the field and the click listener; the view is kept so that unbind can
    // detach the listener later.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'next_button' and method 'next_button'");
    target.next_button = Utils.castView(view, R.id.next_button, "field 'next_button'", NextButton.class);
    nextButtonView = view;
    view.setOnClickListener(new NextButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tvBuyCode, "field 'tvBuyCode' and method 'retrieve_password_view'");
    target.tvBuyCode = Utils.castView(view, R.id.tvBuyCode, "field 'tvBuyCode'", TextView.class);
    tvBuyCodeView = view;
    view.setOnClickListener(new RetrievePasswordClickListener(this, target));
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteCodeFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.phone_number_edit_text = null;
    target.next_button = null;
    target.tvBuyCode = null;
    target.tv_money = null;

    // Clearing the listeners stops the views from holding references to this binding and to the
    // fragment.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    tvBuyCodeView.setOnClickListener(null);
    tvBuyCodeView = null;

    super.unbind();
  }
}
