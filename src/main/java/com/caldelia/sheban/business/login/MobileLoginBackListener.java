/*
 * Debounced click handler for MobileLoginFragment: the base class drops rapid repeat clicks, and
 * each accepted click calls the fragment's back() method.
 */
package com.caldelia.sheban.business.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MobileLoginBackListener extends DebouncingOnClickListener {
  final MobileLoginFragment_ViewBinding binding;

  final MobileLoginFragment fragment;

  MobileLoginBackListener(MobileLoginFragment_ViewBinding binding, MobileLoginFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.back();
  }
}
