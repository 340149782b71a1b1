/*
 * Forwards a debounced tap on the VIP entry to UrlBurnFragment.burnVip, which opens VipFragment;
 * the stored binding is not used.
 */
package com.caldelia.sheban.business.urlviewer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VipClickListener extends DebouncingOnClickListener {
  final UrlBurnFragment_ViewBinding binding;

  final UrlBurnFragment fragment;

  VipClickListener(UrlBurnFragment_ViewBinding binding, UrlBurnFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.burnVip();
  }
}
