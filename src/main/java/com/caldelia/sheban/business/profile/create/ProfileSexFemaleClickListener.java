/*
 * Forwards debounced clicks on the female option of the sex screen to
 * ProfileSexFragment.female_view, keeping the binding and target.
 */
package com.caldelia.sheban.business.profile.create;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileSexFemaleClickListener extends DebouncingOnClickListener {
  final ProfileSexFragment_ViewBinding binding;

  final ProfileSexFragment target;

  ProfileSexFemaleClickListener(ProfileSexFragment_ViewBinding binding, ProfileSexFragment target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Runs only for clicks the debouncing base class lets through.
    this.target.female_view();
  }
}
