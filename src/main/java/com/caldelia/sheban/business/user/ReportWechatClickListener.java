/*
 * Passes a click on the view it is attached to on to UserReportFragment.report_wechat_view(). The
 * debouncing base class drops repeat clicks until it re-arms itself.
 */
package com.caldelia.sheban.business.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportWechatClickListener extends DebouncingOnClickListener {
  final UserReportFragment_ViewBinding binding;

  final UserReportFragment fragment;

  ReportWechatClickListener(UserReportFragment_ViewBinding binding, UserReportFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.report_wechat_view();
  }
}
