/*
 * Routes debounced clicks on the private-album row to
 * PrivateSettingFragment.private_simple_item_view. That handler asks the server to set show_album
 * to 0 and, on success, selects this row.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrivateSettingItemClickListener extends DebouncingOnClickListener {
  final PrivateSettingFragment_ViewBinding binding;

  final PrivateSettingFragment fragment;

  PrivateSettingItemClickListener(PrivateSettingFragment_ViewBinding fragmentBinding,
      PrivateSettingFragment fragment) {
    this.binding = fragmentBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.private_simple_item_view();
  }
}
