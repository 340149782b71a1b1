/*
 * Passes each debounced click from Butter Knife's listener to the male basic fragment's
 * avatar_view handler; the binding and fragment given to the constructor are kept in final fields.
 */
package com.caldelia.sheban.business.profile.content;

import android.view.View;

class MaleAvatarClickListener extends butterknife.internal.DebouncingOnClickListener {
  final ProfileContentMaleBasicFragment_ViewBinding binding;
  final ProfileContentMaleBasicFragment fragment;

  MaleAvatarClickListener(ProfileContentMaleBasicFragment_ViewBinding binding,
      ProfileContentMaleBasicFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.avatar_view();
  }
}
