/*
 * Binds UserSelfFragment's four item views and routes clicks on the invite row to a listener built
 * from this binding and the fragment. The invite row is found once and used twice: cast into the
 * fragment's field and kept in inviteItemView so unbind can remove its listener. unbind clears the
 * fragment's fields, detaches that listener and then runs the base unbind; calling it again
 * throws.
 */
package com.caldelia.sheban.business.user;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.SimpleItemView;

public final class UserSelfFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UserSelfFragment target;

  private View inviteItemView;

  @UiThread
  public UserSelfFragment_ViewBinding(final UserSelfFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup message names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.invite_simple_item_view, "field 'invite_simple_item_view' and method 'invite_simple_item_view'");
    target.invite_simple_item_view = Utils.castView(view, R.id.invite_simple_item_view, "field 'invite_simple_item_view'", SimpleItemView.class);
    inviteItemView = view;
    view.setOnClickListener(new InviteItemClickListener(this, target));
    target.date_simple_item_view = Utils.findRequiredViewAsType(source, R.id.date_simple_item_view, "field 'date_simple_item_view'", SimpleItemView.class);
    target.payment_simple_item_view = Utils.findRequiredViewAsType(source, R.id.payment_simple_item_view, "field 'payment_simple_item_view'", SimpleItemView.class);
    target.label_simple_item_view = Utils.findRequiredViewAsType(source, R.id.label_simple_item_view, "field 'label_simple_item_view'", SimpleItemView.class);
  }

  @Override
  public void unbind() {
    UserSelfFragment target = this.target;
    // Reading and nulling target first makes a second unbind fail fast instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invite_simple_item_view = null;
    target.date_simple_item_view = null;
    target.payment_simple_item_view = null;
    target.label_simple_item_view = null;

    inviteItemView.setOnClickListener(null);
    inviteItemView = null;

    super.unbind();
  }
}
