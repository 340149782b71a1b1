/*
 * Forwards debounced clicks to UserEvaluateFragment.ok_gradient_button without the view; the base
 * ignores further clicks until a re-enable action it posts to the view has run.
 */
package com.caldelia.sheban.business.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OkButtonClickListener extends DebouncingOnClickListener {
  final UserEvaluateFragment_ViewBinding binding;

  final UserEvaluateFragment fragment;

  OkButtonClickListener(UserEvaluateFragment_ViewBinding binding, UserEvaluateFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.ok_gradient_button();
  }
}
