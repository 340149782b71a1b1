/*
 * Forwards clicks on the Next view of the female date content screen to
 * ProfileContentFemaleDateFragment.next_button, keeping both the binding and the target fragment.
 */
package com.caldelia.sheban.business.profile.content;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileContentFemaleDateNextListener extends DebouncingOnClickListener {
  final ProfileContentFemaleDateFragment_ViewBinding binding;

  final ProfileContentFemaleDateFragment target;

  ProfileContentFemaleDateNextListener(ProfileContentFemaleDateFragment_ViewBinding binding,
      ProfileContentFemaleDateFragment target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Runs only for clicks the debouncing base class lets through, so repeated taps do not advance
    // twice.
    this.target.next_button();
  }
}
