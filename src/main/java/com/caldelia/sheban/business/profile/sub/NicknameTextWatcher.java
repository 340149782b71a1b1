/*
 * Forwards each text change of the nickname edit field to ProfileNicknameFragment.onTextChanged.
 * Only the onTextChanged callback acts; the before and after callbacks are empty. The nickname
 * view binding adds this watcher in its constructor and removes it in unbind.
 */
package com.caldelia.sheban.business.profile.sub;

import android.text.Editable;
import android.text.TextWatcher;

class NicknameTextWatcher implements TextWatcher {
  final ProfileNicknameFragment_ViewBinding binding;

  final ProfileNicknameFragment fragment;

  NicknameTextWatcher(ProfileNicknameFragment_ViewBinding binding,
      ProfileNicknameFragment target) {
    this.binding = binding;
    this.fragment = target;
  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    fragment.onTextChanged();
  }
}
