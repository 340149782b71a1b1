/*
 * Debounced click handler for the send-code view: it calls send_verification_code_view(), which
 * checks the phone number before requesting a code, so rapid repeat clicks are dropped.
 */
package com.caldelia.sheban.business.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RetrievePasswordSendCodeListener extends DebouncingOnClickListener {
  final RetrievePasswordFragment_ViewBinding binding;

  final RetrievePasswordFragment fragment;

  RetrievePasswordSendCodeListener(RetrievePasswordFragment_ViewBinding binding,
      RetrievePasswordFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.send_verification_code_view();
  }
}
