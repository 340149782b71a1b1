/*
 * A debounced click listener bound to the send-code view; each accepted click calls the fragment's
 * send_verification_code_view handler, which checks the phone number before requesting a code.
 */
package com.caldelia.sheban.business.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendCodeClickListener extends DebouncingOnClickListener {
  final RegisterFragment_ViewBinding binding;

  final RegisterFragment fragment;

  SendCodeClickListener(RegisterFragment_ViewBinding binding, RegisterFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.send_verification_code_view();
  }
}
