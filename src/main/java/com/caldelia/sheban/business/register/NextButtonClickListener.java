/*
 * A debounced click listener bound to the next button; each accepted click runs
 * RegisterFragment.next_button, which validates the input before submitting registration.
 */
package com.caldelia.sheban.business.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextButtonClickListener extends DebouncingOnClickListener {
  final RegisterFragment_ViewBinding binding;

  final RegisterFragment fragment;

  NextButtonClickListener(RegisterFragment_ViewBinding binding, RegisterFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.next_button();
  }
}
