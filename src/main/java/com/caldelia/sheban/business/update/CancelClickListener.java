/*
 * Click handler bound to the update dialog's cancel text; being debounced, it drops rapid repeat
 * clicks and forwards the rest to cancel_text_view.
 */
package com.caldelia.sheban.business.update;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  final UpdateDialogFragment_ViewBinding binding;
  final UpdateDialogFragment fragment;

  CancelClickListener(UpdateDialogFragment_ViewBinding fragmentBinding, UpdateDialogFragment fragmentTarget) {
    this.binding = fragmentBinding;
    this.fragment = fragmentTarget;
  }

  @Override
  public void doClick(View view) {
    this.fragment.cancel_text_view();
  }
}
