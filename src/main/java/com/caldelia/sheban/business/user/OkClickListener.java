/*
 * Passes a click on the view it is attached to on to UserReportFragment.ok_gradient_button(). The
 * debouncing base class drops repeat clicks until it re-arms itself.
 */
package com.caldelia.sheban.business.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OkClickListener extends DebouncingOnClickListener {
  final UserReportFragment_ViewBinding binding;

  final UserReportFragment fragment;

  OkClickListener(UserReportFragment_ViewBinding binding, UserReportFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.ok_gradient_button();
  }
}
