/*
 * Wires SharePostsDialogFragment to its layout. The constructor fills posts_layout and attaches a
 * QqShareClickListener to the QQ tile, keeping the tile view so unbind can later detach the
 * listener and drop both references.
 */
package com.caldelia.sheban.business.share;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

/**
 * Binds the poster row and the QQ share tile of SharePostsDialogFragment; unbind undoes both.
 */
public final class SharePostsDialogFragment_ViewBinding implements Unbinder {
  private SharePostsDialogFragment target;

  private View qqShareItemView;

  @UiThread
  public SharePostsDialogFragment_ViewBinding(SharePostsDialogFragment target, View source) {
    this.target = target;

    target.posts_layout = Utils.findRequiredViewAsType(source, R.id.posts_layout, "field 'posts_layout'", LinearLayout.class);
    // findRequiredView throws if the layout lacks this view. The message names the method the view
    // would have served.
    View view = Utils.findRequiredView(source, R.id.qq_share_item_view, "method 'qq_share_item_view'");
    qqShareItemView = view;
    view.setOnClickListener(new QqShareClickListener(this, target));
  }

  @Override
  public void unbind() {
    SharePostsDialogFragment target = this.target;
    // A second unbind fails fast, because the first call nulled target; each binding can be
    // unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posts_layout = null;

    qqShareItemView.setOnClickListener(null);
    qqShareItemView = null;
  }
}
