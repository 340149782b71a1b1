/*
 * Forwards a debounced tap on the burnt-state view to UrlBurnFragment.onBurntViewClick; the stored
 * binding reference is not used by doClick.
 */
package com.caldelia.sheban.business.urlviewer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BurnClickListener extends DebouncingOnClickListener {
  final UrlBurnFragment_ViewBinding binding;

  final UrlBurnFragment fragment;

  BurnClickListener(UrlBurnFragment_ViewBinding binding, UrlBurnFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onBurntViewClick();
  }
}
