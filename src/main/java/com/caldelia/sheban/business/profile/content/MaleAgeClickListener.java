/*
 * Passes each debounced click from Butter Knife's listener to the male basic fragment's
 * age_simple_item_view, which opens the age choice; both constructor arguments are kept in final
 * fields.
 */
package com.caldelia.sheban.business.profile.content;

import android.view.View;

class MaleAgeClickListener extends butterknife.internal.DebouncingOnClickListener {
  final ProfileContentMaleBasicFragment_ViewBinding binding;
  final ProfileContentMaleBasicFragment fragment;

  MaleAgeClickListener(ProfileContentMaleBasicFragment_ViewBinding binding,
      ProfileContentMaleBasicFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.age_simple_item_view();
  }
}
