/*
 * Debounced click handler for the log panel's clear button that passes each accepted click on to
 * the debug fragment.
 */
package com.caldelia.sheban.debug;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearViewListener extends DebouncingOnClickListener {
  final DebugFragment_ViewBinding binding;

  final DebugFragment fragment;

  ClearViewListener(DebugFragment_ViewBinding binding, DebugFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Empties the log text view by setting its text to null.
    fragment.clear_view();
  }
}
