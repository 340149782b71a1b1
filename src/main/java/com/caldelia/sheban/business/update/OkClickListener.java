/*
 * Click handler bound to the update dialog's OK text; being debounced, it drops rapid repeat
 * clicks and forwards the rest to ok_text_view.
 */
package com.caldelia.sheban.business.update;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OkClickListener extends DebouncingOnClickListener {
  final UpdateDialogFragment_ViewBinding binding;
  final UpdateDialogFragment fragment;

  OkClickListener(UpdateDialogFragment_ViewBinding fragmentBinding, UpdateDialogFragment fragmentTarget) {
    this.binding = fragmentBinding;
    this.fragment = fragmentTarget;
  }

  @Override
  public void doClick(View view) {
    this.fragment.ok_text_view();
  }
}
