/*
 * Passes a long press on the press area to UrlBurnFragment.longClickViewOnLongClick and returns
 * its result, where true means the long click is consumed.
 */
package com.caldelia.sheban.business.urlviewer;

import android.view.View;

class LongClickListener implements View.OnLongClickListener {
  final UrlBurnFragment_ViewBinding binding;

  final UrlBurnFragment fragment;

  LongClickListener(UrlBurnFragment_ViewBinding binding, UrlBurnFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public boolean onLongClick(View view) {
    return fragment.longClickViewOnLongClick();
  }
}
