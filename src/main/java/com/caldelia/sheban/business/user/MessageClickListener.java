/*
 * Forwards debounced clicks to UserFragment.message_gradient_button without the view; the base
 * drops further clicks until a re-enable action it posts to the view has run.
 */
package com.caldelia.sheban.business.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageClickListener extends DebouncingOnClickListener {
  final UserFragment_ViewBinding binding;

  final UserFragment fragment;

  MessageClickListener(UserFragment_ViewBinding binding, UserFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.message_gradient_button();
  }
}
