/*
 * Forwards a tap to the fragment's cancel_text_view method. ButterKnife's
 * DebouncingOnClickListener base class filters rapid repeat taps before doClick runs.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

class AddBlackCancelListener extends butterknife.internal.DebouncingOnClickListener {
  final SexMessageDialogFragment_ViewBinding binding;  final SexMessageDialogFragment fragment;
  AddBlackCancelListener(SexMessageDialogFragment_ViewBinding binding, SexMessageDialogFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }
    @Override
  public void doClick(View view) {
       fragment.cancel_text_view();
  }
}
