/*
 * Forwards a click on the confirm button to the fragment, which starts payment with the selected
 * method or asks the user to pick one.
 */
package com.caldelia.sheban.business.pay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OkButtonClickListener extends DebouncingOnClickListener {
  final com.caldelia.sheban.business.pay.PayDialogFragment_ViewBinding binding;

  final com.caldelia.sheban.business.pay.PayDialogFragment fragment;

  OkButtonClickListener(com.caldelia.sheban.business.pay.PayDialogFragment_ViewBinding binding, com.caldelia.sheban.business.pay.PayDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Because the base class debounces, a fast double tap is less likely to request two orders.
    fragment.ok_gradient_button();
  }
}
