/*
 * Passes the clicked view on to UserFragment.contact_gradient_button, so the handler receives the
 * view that was tapped; repeat clicks are dropped until the debouncing base re-enables clicking.
 */
package com.caldelia.sheban.business.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactGradientButtonListener extends DebouncingOnClickListener {
  final UserFragment_ViewBinding binding;

  final UserFragment fragment;

  ContactGradientButtonListener(UserFragment_ViewBinding binding, UserFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.contact_gradient_button(view);
  }
}
