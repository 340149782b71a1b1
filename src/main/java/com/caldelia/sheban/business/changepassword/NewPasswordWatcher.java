/*
 * Relays each text change in the new-password field to the fragment's onTextChanged, keeping the
 * OK button's selected state current; only onTextChanged acts, and the other two TextWatcher
 * callbacks are empty.
 */
package com.caldelia.sheban.business.changepassword;

import android.text.Editable;
import android.text.TextWatcher;

class NewPasswordWatcher implements TextWatcher {
  final ChangePasswordFragment_ViewBinding binding;

  final ChangePasswordFragment fragment;

  NewPasswordWatcher(ChangePasswordFragment_ViewBinding binding, ChangePasswordFragment fragment) {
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
