/*
 * Calls the fragment's onTextChanged on every edit to the old-password field, so the OK button
 * re-evaluates all three inputs; beforeTextChanged and afterTextChanged are left empty.
 */
package com.caldelia.sheban.business.changepassword;

import android.text.Editable;
import android.text.TextWatcher;

class OldPasswordWatcher implements TextWatcher {
  final ChangePasswordFragment_ViewBinding binding;

  final ChangePasswordFragment fragment;

  OldPasswordWatcher(ChangePasswordFragment_ViewBinding binding, ChangePasswordFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    fragment.onTextChanged();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
