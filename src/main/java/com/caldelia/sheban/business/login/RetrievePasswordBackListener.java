/*
 * Debounced click handler for RetrievePasswordFragment: the base class drops rapid repeat clicks,
 * and each accepted click calls back(), which finishes the host activity.
 */
package com.caldelia.sheban.business.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RetrievePasswordBackListener extends DebouncingOnClickListener {
  final RetrievePasswordFragment_ViewBinding binding;

  final RetrievePasswordFragment fragment;

  RetrievePasswordBackListener(RetrievePasswordFragment_ViewBinding binding,
      RetrievePasswordFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.back();
  }
}
