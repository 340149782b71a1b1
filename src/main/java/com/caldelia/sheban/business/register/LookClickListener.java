/*
 * A debounced click listener bound to the password-visibility toggle; each accepted click passes
 * the clicked view to RegisterFragment.look, which flips the view's selected state.
 */
package com.caldelia.sheban.business.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LookClickListener extends DebouncingOnClickListener {
  final RegisterFragment_ViewBinding binding;

  final RegisterFragment fragment;

  LookClickListener(RegisterFragment_ViewBinding binding, RegisterFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.look(view);
  }
}
