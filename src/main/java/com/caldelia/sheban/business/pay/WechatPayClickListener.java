/*
 * Forwards a click on the WeChat item to the fragment, so WeChat becomes the selected method and
 * Alipay is cleared; PayDialogFragment_ViewBinding attaches it to that view.
 */
package com.caldelia.sheban.business.pay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WechatPayClickListener extends DebouncingOnClickListener {
  final com.caldelia.sheban.business.pay.PayDialogFragment_ViewBinding binding;

  final com.caldelia.sheban.business.pay.PayDialogFragment fragment;

  WechatPayClickListener(com.caldelia.sheban.business.pay.PayDialogFragment_ViewBinding binding, com.caldelia.sheban.business.pay.PayDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Runs only for clicks that the debouncing base class lets through.
    fragment.wechat_pay_simple_item_view();
  }
}
