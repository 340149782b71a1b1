/*
 * Debounced click listener that forwards each accepted tap to the fragment's ok_gradient_button.
 * The clicked view is ignored, so every view it is attached to triggers the same action.
 */
package com.caldelia.sheban.business.vip;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OkGradientButtonListener extends DebouncingOnClickListener {
  final VipFragment_ViewBinding binding;
  final VipFragment fragment;

  OkGradientButtonListener(VipFragment_ViewBinding binding, VipFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.ok_gradient_button();
  }
}
