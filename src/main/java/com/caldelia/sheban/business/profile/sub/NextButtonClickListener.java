/*
 * Routes clicks on the nickname screen's next button to ProfileNicknameFragment.next_button, and
 * the ButterKnife debouncing base class drops rapid repeat clicks. The view binding creates this
 * listener and clears it again in unbind.
 */
package com.caldelia.sheban.business.profile.sub;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextButtonClickListener extends DebouncingOnClickListener {
  final ProfileNicknameFragment_ViewBinding binding;

  final ProfileNicknameFragment fragment;

  NextButtonClickListener(ProfileNicknameFragment_ViewBinding binding,
      ProfileNicknameFragment target) {
    this.binding = binding;
    this.fragment = target;
  }

  @Override
  public void doClick(View view) {
    fragment.next_button();
  }
}
