/*
 * Debounced click handler: the base class filters rapid repeat clicks, and each accepted click
 * calls next_button() on the held LoginFragment.
 */
package com.caldelia.sheban.business.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginNextClickListener extends DebouncingOnClickListener {
  final LoginFragment_ViewBinding binding;

  final LoginFragment fragment;

  LoginNextClickListener(LoginFragment_ViewBinding binding, LoginFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.next_button();
  }
}
