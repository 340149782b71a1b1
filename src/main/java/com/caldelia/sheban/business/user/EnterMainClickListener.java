/*
 * Passes a click on the view it is attached to on to VerifyFragment.enterMain(). The debouncing
 * base class drops repeat clicks until it re-arms itself.
 */
package com.caldelia.sheban.business.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EnterMainClickListener extends DebouncingOnClickListener {
  final VerifyFragment_ViewBinding binding;

  final VerifyFragment fragment;

  EnterMainClickListener(VerifyFragment_ViewBinding binding, VerifyFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.enterMain();
  }
}
