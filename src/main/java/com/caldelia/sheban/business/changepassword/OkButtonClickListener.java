/*
 * Sends clicks on the OK button to ChangePasswordFragment.ok_gradient_button; extending
 * DebouncingOnClickListener drops quick repeated taps instead of handling each of them.
 */
package com.caldelia.sheban.business.changepassword;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OkButtonClickListener extends DebouncingOnClickListener {
  final ChangePasswordFragment_ViewBinding binding;

  final ChangePasswordFragment fragment;

  OkButtonClickListener(ChangePasswordFragment_ViewBinding binding,
      ChangePasswordFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.ok_gradient_button();
  }
}
