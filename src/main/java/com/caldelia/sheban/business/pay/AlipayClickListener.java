/*
 * Forwards a click on the Alipay item to the fragment, so Alipay becomes the selected method and
 * WeChat is cleared; PayDialogFragment_ViewBinding attaches it to that view.
 */
package com.caldelia.sheban.business.pay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlipayClickListener extends DebouncingOnClickListener {
  final com.caldelia.sheban.business.pay.PayDialogFragment_ViewBinding binding;

  final com.caldelia.sheban.business.pay.PayDialogFragment fragment;

  AlipayClickListener(com.caldelia.sheban.business.pay.PayDialogFragment_ViewBinding binding, com.caldelia.sheban.business.pay.PayDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Runs only for clicks that the debouncing base class lets through.
    fragment.alipay_pay_simple_item_view();
  }
}
