/*
 * Passes a click on the view it is attached to on to UserFragment.copyQQ(). The debouncing base
 * class drops repeat clicks until it re-arms itself.
 */
package com.caldelia.sheban.business.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CopyQqClickListener extends DebouncingOnClickListener {
  final UserFragment_ViewBinding binding;

  final UserFragment fragment;

  CopyQqClickListener(UserFragment_ViewBinding binding, UserFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.copyQQ();
  }
}
