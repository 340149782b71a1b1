/*
 * Passes each debounced click from Butter Knife's listener to the male basic fragment's
 * next_button handler; the binding and fragment given to the constructor are kept in final fields.
 */
package com.caldelia.sheban.business.profile.content;

import android.view.View;

class MaleNextClickListener extends butterknife.internal.DebouncingOnClickListener {
  final ProfileContentMaleBasicFragment_ViewBinding binding;
  final ProfileContentMaleBasicFragment fragment;

  MaleNextClickListener(ProfileContentMaleBasicFragment_ViewBinding binding,
      ProfileContentMaleBasicFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.next_button();
  }
}
