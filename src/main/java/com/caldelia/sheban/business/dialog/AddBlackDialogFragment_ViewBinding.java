/*
 * Connects AddBlackDialogFragment to its inflated layout. The constructor looks up required views
 * by id, assigns message_text_view, and attaches click listeners built from this binding and the
 * target to the cancel_view and close views. It keeps those views so unbind can detach the
 * listeners. unbind clears the target first, so a second call throws IllegalStateException.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public final class AddBlackDialogFragment_ViewBinding implements Unbinder {
  private AddBlackDialogFragment target;

  private View okClickView;

  private View cancelClickView;

  @UiThread
  public AddBlackDialogFragment_ViewBinding(final AddBlackDialogFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws with the given description if the id is absent or the
    // view is not a TextView.
    target.message_text_view = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'message_text_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_view, "method 'ok_text_view'");
    okClickView = view;
    view.setOnClickListener(new AddBlackOkClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.close, "method 'cancel_text_view'");
    cancelClickView = view;
    view.setOnClickListener(new AddBlackCancelClickListener(this, target));
  }

  @Override
  public void unbind() {
    AddBlackDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_text_view = null;

    okClickView.setOnClickListener(null);
    okClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
