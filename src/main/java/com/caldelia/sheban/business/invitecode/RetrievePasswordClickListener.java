/*
 * Forwards a click on the buy-code text to InviteCodeFragment.retrieve_password_view, which opens
 * the pay dialog; the debouncing base class drops a click that arrives right after another, so a
 * quick double tap does not open the dialog twice.
 */
package com.caldelia.sheban.business.invitecode;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RetrievePasswordClickListener extends DebouncingOnClickListener {
  final InviteCodeFragment_ViewBinding binding;

  final InviteCodeFragment fragment;

  RetrievePasswordClickListener(InviteCodeFragment_ViewBinding binding,
      InviteCodeFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.retrieve_password_view();
  }
}
