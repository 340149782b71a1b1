/*
 * Forwards debounced clicks to UserContactDialogFragment.qq_copy_view; the base class ignores
 * further clicks until a re-enable action it posts to the view has run.
 */
package com.caldelia.sheban.business.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QqCopyClickListener extends DebouncingOnClickListener {
  final UserContactDialogFragment_ViewBinding binding;

  final UserContactDialogFragment fragment;

  QqCopyClickListener(UserContactDialogFragment_ViewBinding binding, UserContactDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.qq_copy_view();
  }
}
