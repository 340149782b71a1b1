/*
 * Forwards clicks on one view of the female date content screen to
 * ProfileContentFemaleDateFragment.date_simple_item_view, keeping both the binding and the target
 * fragment.
 */
package com.caldelia.sheban.business.profile.content;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileContentFemaleDateItemListener extends DebouncingOnClickListener {
  final ProfileContentFemaleDateFragment_ViewBinding binding;

  final ProfileContentFemaleDateFragment target;

  ProfileContentFemaleDateItemListener(ProfileContentFemaleDateFragment_ViewBinding binding,
      ProfileContentFemaleDateFragment target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Runs only for clicks the debouncing base class lets through, so a rapid double tap calls the
    // fragment once.
    this.target.date_simple_item_view();
  }
}
