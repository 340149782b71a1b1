/*
 * Forwards each click that Butter Knife's debouncing listener lets through to
 * ProfileContentFemaleDateFragment.label_simple_item_view, keeping the binding and the fragment as
 * final fields for that call.
 */
package com.caldelia.sheban.business.profile.content;

import android.view.View;

class FemaleLabelClickListener extends butterknife.internal.DebouncingOnClickListener {
  final ProfileContentFemaleDateFragment_ViewBinding binding;
  final ProfileContentFemaleDateFragment fragment;

  FemaleLabelClickListener(ProfileContentFemaleDateFragment_ViewBinding binding,
      ProfileContentFemaleDateFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.label_simple_item_view();
  }
}
