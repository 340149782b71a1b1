/*
 * Forwards clicks to UserFragment.avatar_image_view; the debouncing base ignores further clicks
 * until a re-enable action it posts to the view has run.
 */
package com.caldelia.sheban.business.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AvatarClickListener extends DebouncingOnClickListener {
  final UserFragment_ViewBinding binding;

  final UserFragment fragment;

  AvatarClickListener(UserFragment_ViewBinding binding, UserFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.avatar_image_view();
  }
}
