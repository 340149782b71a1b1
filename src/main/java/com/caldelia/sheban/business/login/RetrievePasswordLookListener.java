/*
 * Debounced click handler for the new-password eye toggle: it passes the clicked view to
 * RetrievePasswordFragment.look, which switches masking by view id.
 */
package com.caldelia.sheban.business.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RetrievePasswordLookListener extends DebouncingOnClickListener {
  final RetrievePasswordFragment_ViewBinding binding;

  final RetrievePasswordFragment fragment;

  RetrievePasswordLookListener(RetrievePasswordFragment_ViewBinding binding,
      RetrievePasswordFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.look(view);
  }
}
