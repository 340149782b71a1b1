/*
 * Forwards a click on the next button to InviteCodeFragment.next_button; the debouncing base class
 * drops a click that arrives right after another, so a double tap does not submit the code twice.
 */
package com.caldelia.sheban.business.invitecode;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextButtonClickListener extends DebouncingOnClickListener {
  final InviteCodeFragment_ViewBinding binding;

  final InviteCodeFragment fragment;

  NextButtonClickListener(InviteCodeFragment_ViewBinding binding,
      InviteCodeFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.next_button();
  }
}
