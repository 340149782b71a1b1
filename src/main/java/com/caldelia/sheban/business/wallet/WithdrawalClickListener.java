/*
 * Debounced click listener that forwards each accepted tap to MyWalletFragment.withdrawal. Taps
 * that arrive before the base class re-enables clicks are dropped.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawalClickListener extends DebouncingOnClickListener {
  final MyWalletFragment_ViewBinding binding;
  final MyWalletFragment fragment;

  WithdrawalClickListener(MyWalletFragment_ViewBinding binding, MyWalletFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.withdrawal();
  }
}
