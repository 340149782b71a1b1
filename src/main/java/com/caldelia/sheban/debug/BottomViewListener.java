/*
 * Debounced click handler for the log panel's bottom button that passes each accepted click on to
 * the debug fragment.
 */
package com.caldelia.sheban.debug;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BottomViewListener extends DebouncingOnClickListener {
  final DebugFragment_ViewBinding binding;

  final DebugFragment fragment;

  BottomViewListener(DebugFragment_ViewBinding binding, DebugFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The fragment posts a full scroll to the end of the log.
    fragment.bottom_view();
  }
}
