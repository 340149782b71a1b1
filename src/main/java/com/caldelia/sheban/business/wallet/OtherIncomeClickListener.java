/*
 * Debounced click listener that forwards each accepted tap to
 * MyWalletFragment.other_income_simple_item_view. The binding and fragment are fixed at
 * construction, and the clicked view is ignored.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OtherIncomeClickListener extends DebouncingOnClickListener {
  final MyWalletFragment_ViewBinding binding;
  final MyWalletFragment fragment;

  OtherIncomeClickListener(MyWalletFragment_ViewBinding binding, MyWalletFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.other_income_simple_item_view();
  }
}
