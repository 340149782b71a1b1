/*
 * Forwards each text change on either the id field or the name field to
 * ProfileIdNumEditTextFragment.onTextChanged, which revalidates both inputs. A single instance is
 * shared by both fields, and the view binding adds and removes it. The before and after callbacks
 * are empty.
 */
package com.caldelia.sheban.business.profile.sub;

import android.text.Editable;
import android.text.TextWatcher;

class ProfileIdNumTextWatcher implements TextWatcher {
  final ProfileIdNumEditTextFragment_ViewBinding binding;

  final ProfileIdNumEditTextFragment fragment;

  ProfileIdNumTextWatcher(ProfileIdNumEditTextFragment_ViewBinding binding,
      ProfileIdNumEditTextFragment target) {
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
