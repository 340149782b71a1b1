/*
 * Passes a click on the view it is attached to on to UserSelfFragment.invite_simple_item_view().
 * The debouncing base class drops repeat clicks until it re-arms itself.
 */
package com.caldelia.sheban.business.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteItemClickListener extends DebouncingOnClickListener {
  final UserSelfFragment_ViewBinding binding;

  final UserSelfFragment fragment;

  InviteItemClickListener(UserSelfFragment_ViewBinding binding, UserSelfFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.invite_simple_item_view();
  }
}
