/*
 * Forwards clicks on the relationship item of the female date content screen to
 * ProfileContentFemaleDateFragment.relationship_simple_item_view, keeping the binding and target.
 */
package com.caldelia.sheban.business.profile.content;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileContentFemaleRelationshipListener extends DebouncingOnClickListener {
  final ProfileContentFemaleDateFragment_ViewBinding binding;

  final ProfileContentFemaleDateFragment target;

  ProfileContentFemaleRelationshipListener(ProfileContentFemaleDateFragment_ViewBinding binding,
      ProfileContentFemaleDateFragment target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Runs only for clicks the debouncing base class lets through, so a rapid double tap calls the
    // fragment once.
    this.target.relationship_simple_item_view();
  }
}
