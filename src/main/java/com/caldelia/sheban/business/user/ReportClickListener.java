/*
 * Passes a click on the view it is attached to on to UserMoreDialogFragment.report_view(). The
 * debouncing base class drops repeat clicks until it re-arms itself.
 */
package com.caldelia.sheban.business.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportClickListener extends DebouncingOnClickListener {
  final UserMoreDialogFragment_ViewBinding binding;

  final UserMoreDialogFragment fragment;

  ReportClickListener(UserMoreDialogFragment_ViewBinding binding, UserMoreDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.report_view();
  }
}
