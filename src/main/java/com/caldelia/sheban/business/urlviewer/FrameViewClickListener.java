/*
 * Forwards each click that reaches doClick() to the stored fragment's onFrameViewClick(), without
 * reading anything from the clicked view.
 */
package com.caldelia.sheban.business.urlviewer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced, so rapid repeat taps reach onFrameViewClick() only once.
 */
class FrameViewClickListener extends DebouncingOnClickListener {
  final UrlVideoFragment_ViewBinding binding;
  final UrlVideoFragment fragment;

  FrameViewClickListener(UrlVideoFragment_ViewBinding binding,UrlVideoFragment fragment) {
      super();
      this.binding = binding;
      this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
	  fragment.onFrameViewClick();
  }
}
