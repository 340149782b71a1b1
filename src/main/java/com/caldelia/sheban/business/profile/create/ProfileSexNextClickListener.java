/*
 * Forwards debounced clicks on the Next button of the sex screen to
 * ProfileSexFragment.next_button, keeping the binding and target.
 */
package com.caldelia.sheban.business.profile.create;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileSexNextClickListener extends DebouncingOnClickListener {
  final ProfileSexFragment_ViewBinding binding;

  final ProfileSexFragment target;

  ProfileSexNextClickListener(ProfileSexFragment_ViewBinding binding, ProfileSexFragment target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Runs only for clicks the debouncing base class lets through, so one dialog opens per tap.
    this.target.next_button();
  }
}
