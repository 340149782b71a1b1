/*
 * Connects InviteRuleDialogFragment to its layout. It assigns the required content TextView and
 * attaches a click listener to the close view, keeping that view so unbind can detach it. unbind
 * clears the target first, so a second call throws IllegalStateException, then nulls tvContent and
 * the close view.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public class InviteRuleDialogFragment_ViewBinding implements Unbinder {
  private InviteRuleDialogFragment target;

  private View closeView;

  @UiThread
  public InviteRuleDialogFragment_ViewBinding(final InviteRuleDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no TextView with id content.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new InviteRuleCloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRuleDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
