/*
 * A debounced click listener that the register view binding attaches to the back view; each
 * accepted click calls RegisterFragment.back().
 */
package com.caldelia.sheban.business.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  final RegisterFragment_ViewBinding binding;

  final RegisterFragment fragment;

  BackClickListener(RegisterFragment_ViewBinding binding, RegisterFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.back();
  }
}
