/*
 * Forwards a debounced click on the hide-distance item view to the fragment's
 * hide_distance_simple_item_view handler. The ButterKnife base class filters rapid repeat clicks
 * before doClick runs.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HideDistanceClickListener extends DebouncingOnClickListener {
  final PrivateSettingFragment_ViewBinding binding;

  final PrivateSettingFragment fragment;

  HideDistanceClickListener(PrivateSettingFragment_ViewBinding fragmentBinding,
      PrivateSettingFragment fragment) {
    this.binding = fragmentBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.hide_distance_simple_item_view();
  }
}
