/*
 * Debounced click handler for MobileLoginFragment: rapid repeat clicks are filtered by the base
 * class, and each accepted click calls the fragment's next() method.
 */
package com.caldelia.sheban.business.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MobileLoginNextListener extends DebouncingOnClickListener {
  final MobileLoginFragment_ViewBinding binding;

  final MobileLoginFragment fragment;

  MobileLoginNextListener(MobileLoginFragment_ViewBinding binding, MobileLoginFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.next();
  }
}
