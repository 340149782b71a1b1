/*
 * Forwards debounced clicks on the male option of the sex screen to ProfileSexFragment.male_view,
 * keeping the binding and target.
 */
package com.caldelia.sheban.business.profile.create;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileSexMaleClickListener extends DebouncingOnClickListener {
  final ProfileSexFragment_ViewBinding binding;

  final ProfileSexFragment target;

  ProfileSexMaleClickListener(ProfileSexFragment_ViewBinding binding, ProfileSexFragment target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Runs only for clicks the debouncing base class lets through.
    this.target.male_view();
  }
}
