/*
 * Calls sure() on the VideoPayDialogFragment it was built with. ButterKnife's debouncing base
 * class filters rapid repeat taps before doClick runs.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

class VideoPaySureListener extends butterknife.internal.DebouncingOnClickListener {
  final VideoPayDialogFragment_ViewBinding binding;  final VideoPayDialogFragment fragment;
  VideoPaySureListener(VideoPayDialogFragment_ViewBinding binding, VideoPayDialogFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }
    @Override
  public void doClick(View view) {
       fragment.sure();
  }
}
