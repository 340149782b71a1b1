/*
 * Click handler bound to the date picker's OK view; being debounced, it drops rapid repeat clicks
 * and forwards the rest to the fragment's ok_view method.
 */
package com.caldelia.sheban.business.time;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OkClickListener extends DebouncingOnClickListener {
  final DatePickerDialogFragment_ViewBinding binding;
  final DatePickerDialogFragment fragment;

  OkClickListener(DatePickerDialogFragment_ViewBinding fragmentBinding, DatePickerDialogFragment fragmentTarget) {
    this.binding = fragmentBinding;
    this.fragment = fragmentTarget;
  }

  @Override
  public void doClick(View view) {
    this.fragment.ok_view();
  }
}
