/*
 * Item-click callback for an InviteFriendsFragment list adapter; the body is empty, so item taps
 * routed here have no effect.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class InviteItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  final InviteFriendsFragment fragment;

  InviteItemClickListener(InviteFriendsFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
  }
}
