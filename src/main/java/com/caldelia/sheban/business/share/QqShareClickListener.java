/*
 * Routes debounced taps on the QQ share tile to the dialog's qq_share_item_view, which draws the
 * selected poster and shares it. The binding field is kept but never read.
 */
package com.caldelia.sheban.business.share;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QqShareClickListener extends DebouncingOnClickListener {
  final SharePostsDialogFragment_ViewBinding binding;
  final SharePostsDialogFragment fragment;

  QqShareClickListener(SharePostsDialogFragment_ViewBinding fragmentBinding, SharePostsDialogFragment fragmentTarget) {
    this.binding = fragmentBinding;
    this.fragment = fragmentTarget;
  }

  @Override
  public void doClick(View view) {
    this.fragment.qq_share_item_view();
  }
}
