/*
 * Debounced click handler for the submit button: rapid repeat clicks are dropped, and each
 * accepted click runs RetrievePasswordFragment.next_button() form validation.
 */
package com.caldelia.sheban.business.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RetrievePasswordNextListener extends DebouncingOnClickListener {
  final RetrievePasswordFragment_ViewBinding binding;

  final RetrievePasswordFragment fragment;

  RetrievePasswordNextListener(RetrievePasswordFragment_ViewBinding binding,
      RetrievePasswordFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.next_button();
  }
}
