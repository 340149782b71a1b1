/*
 * Routes debounced clicks on the public-album row to
 * PrivateSettingFragment.public_simple_item_view. That handler requests show_album 1 and, on
 * success, selects this row and clears the private one.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublicItemClickListener extends DebouncingOnClickListener {
  final PrivateSettingFragment_ViewBinding binding;

  final PrivateSettingFragment fragment;

  PublicItemClickListener(PrivateSettingFragment_ViewBinding fragmentBinding,
      PrivateSettingFragment fragment) {
    this.binding = fragmentBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.public_simple_item_view();
  }
}
