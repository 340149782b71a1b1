/*
 * Connects HomeAuthDialogFragment to its layout. The goInvite view is found, cast to NextButton
 * and given a click listener. The close view gets a listener too. Both views are kept so unbind
 * can remove their listeners. unbind nulls the target first, so calling it twice throws
 * IllegalStateException.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.view.widget.NextButton;

public class HomeAuthDialogFragment_ViewBinding implements Unbinder {
  private HomeAuthDialogFragment target;

  private View goInviteView;

  private View closeView;

  @UiThread
  public HomeAuthDialogFragment_ViewBinding(final HomeAuthDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goInvite, "field 'goInvite' and method 'goInvite'");
    target.goInvite = Utils.castView(view, R.id.goInvite, "field 'goInvite'", NextButton.class);
    goInviteView = view;
    view.setOnClickListener(new HomeAuthInviteClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new HomeAuthCloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAuthDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goInvite = null;

    goInviteView.setOnClickListener(null);
    goInviteView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
