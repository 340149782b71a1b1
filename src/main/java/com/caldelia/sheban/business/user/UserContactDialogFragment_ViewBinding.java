/*
 * Finds the dialog's five display views and three clickable views in the inflated layout. It
 * stores the display views on the fragment and gives each clickable view a listener built from
 * this binding and the fragment. unbind() reverses this: it nulls the fragment's view fields and
 * detaches and drops the three listeners. It implements Unbinder directly, with no base binding
 * behind it.
 */
package com.caldelia.sheban.business.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public final class UserContactDialogFragment_ViewBinding implements Unbinder {
  private UserContactDialogFragment target;

  /**
   * Each clickable view is kept here so unbind() can remove the listener from the same view it was
   * set on.
   */
  private View qqCopyView;

  private View wechatCopyView;

  private View closeView;

  @UiThread
  public UserContactDialogFragment_ViewBinding(final UserContactDialogFragment target, View source) {
    // unbind() nulls this field, which also marks the binding as spent.
    this.target = target;

    target.avatar_image_view = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatar_image_view'", ImageView.class);
    target.nickname_text_view = Utils.findRequiredViewAsType(source, R.id.nickname_text_view, "field 'nickname_text_view'", TextView.class);
    // vip_view is looked up as a plain View because the fragment field is typed View, so no type
    // check is needed.
    target.vip_view = Utils.findRequiredView(source, R.id.vip_view, "field 'vip_view'");
    target.qq_text_view = Utils.findRequiredViewAsType(source, R.id.qq_text_view, "field 'qq_text_view'", TextView.class);
    target.wechat_text_view = Utils.findRequiredViewAsType(source, R.id.wechat_text_view, "field 'wechat_text_view'", TextView.class);
    // The description names the fragment method this view feeds. It appears in the exception
    // thrown when the id is missing from the layout.
    qqCopyView = Utils.findRequiredView(source,R.id.qq_copy_view, "method 'qq_copy_view'");
    qqCopyView.setOnClickListener(new QqCopyClickListener(this,target));

    wechatCopyView = Utils.findRequiredView(source,R.id.wechat_copy_view, "method 'wechat_copy_view'");
    wechatCopyView.setOnClickListener(new WechatCopyClickListener(this,target));

    closeView = Utils.findRequiredView(source,R.id.close_view, "method 'close_view'");
    closeView.setOnClickListener(new CloseClickListener(this,target));
  }

  @Override
  public void unbind() {
    UserContactDialogFragment target = this.target;
    // A second unbind() throws instead of touching the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar_image_view = null;
    target.nickname_text_view = null;
    target.vip_view = null;
    target.qq_text_view = null;
    target.wechat_text_view = null;

        // Listeners are detached before the view references are dropped, so the views stop holding
        // this binding and the fragment.
        qqCopyView.setOnClickListener(null);
        qqCopyView = null;
        wechatCopyView.setOnClickListener(null);
        wechatCopyView = null;
        closeView.setOnClickListener(null);
        closeView = null;
      }
}
