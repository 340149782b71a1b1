/*
 * Debounced click listener that forwards each tap accepted by DebouncingOnClickListener to the
 * fragment's wechat_pay_simple_item_view, whichever view was clicked.
 */
package com.caldelia.sheban.business.vip;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WechatPayClickListener extends DebouncingOnClickListener {
  final VipFragment_ViewBinding binding;
  final VipFragment fragment;

  WechatPayClickListener(VipFragment_ViewBinding binding, VipFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.wechat_pay_simple_item_view();
  }
}
