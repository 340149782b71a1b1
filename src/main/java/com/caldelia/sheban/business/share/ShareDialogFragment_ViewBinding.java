/*
 * Connects the four share item views in the dialog layout to the matching ShareDialogFragment
 * click handlers, and keeps those views so unbind can remove the listeners. Utils.findRequiredView
 * throws when an id is missing, naming the method in its message. Each listener is a
 * DebouncingOnClickListener, so quick repeated taps do not start several shares at once.
 */
package com.caldelia.sheban.business.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private ShareDialogFragment target;

  private View wechatShareItemView;

  private View wechatMomentsShareItemView;

  private View weiboShareItemView;

  private View qqShareItemView;

  @UiThread
  public ShareDialogFragment_ViewBinding(ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wechat_share_item_view, "method 'wechat_share_item_view'");
    wechatShareItemView = view;
    // Each listener only forwards the tap to the fragment method of the same name.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechat_share_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_moments_share_item_view, "method 'wechat_moments_share_item_view'");
    wechatMomentsShareItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechat_moments_share_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo_share_item_view, "method 'weibo_share_item_view'");
    weiboShareItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weibo_share_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_share_item_view, "method 'qq_share_item_view'");
    qqShareItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qq_share_item_view();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws; otherwise each stored view loses its listener, so it no longer calls
    // into the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    wechatShareItemView.setOnClickListener(null);
    wechatShareItemView = null;
    wechatMomentsShareItemView.setOnClickListener(null);
    wechatMomentsShareItemView = null;
    weiboShareItemView.setOnClickListener(null);
    weiboShareItemView = null;
    qqShareItemView.setOnClickListener(null);
    qqShareItemView = null;
  }
}
