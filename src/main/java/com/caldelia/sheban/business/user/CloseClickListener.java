/*
 * Forwards each debounced click to UserContactDialogFragment.close_view; the base class ignores
 * further clicks until a re-enable action it posts to the view has run.
 */
package com.caldelia.sheban.business.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
  final UserContactDialogFragment_ViewBinding binding;

  final UserContactDialogFragment fragment;

  CloseClickListener(UserContactDialogFragment_ViewBinding binding, UserContactDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.close_view();
  }
}
