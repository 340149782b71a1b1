/*
 * Binds an InviteDetailFragment's invite item view from its root view and clears it again on
 * unbind, on top of the bindings that the paging base class handles.
 */
package com.caldelia.sheban.business.invite;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BasePagingRequestFragment_ViewBinding;

public final class InviteDetailFragment_ViewBinding extends BasePagingRequestFragment_ViewBinding {
  private InviteDetailFragment target;

  @UiThread
  public InviteDetailFragment_ViewBinding(InviteDetailFragment target, View source) {
    super(target, source);
    this.target = target;
    // Throws if the layout has no view with this id or if that view is not an InviteItemView.
    target.inviteItemView = Utils.findRequiredViewAsType(source, R.id.invite_item_view, "field 'inviteItemView'", InviteItemView.class);
  }

  @Override
  public void unbind() {
    InviteDetailFragment target = this.target;
    // A second call to unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteItemView = null;

    super.unbind();
  }
}
