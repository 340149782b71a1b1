/*
 * Connects EditTextDialogFragment to its layout. The constructor finds required views by id,
 * assigns edit_text and both button fields, and attaches click listeners built from this binding
 * and the target to the two buttons. unbind nulls the target's view fields and detaches the
 * listeners. It clears the target first, so a second call throws IllegalStateException.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public final class EditTextDialogFragment_ViewBinding implements Unbinder {
  private EditTextDialogFragment target;

  private View okClickView;

  private View cancelClickView;

  @UiThread
  public EditTextDialogFragment_ViewBinding(final EditTextDialogFragment target, View source) {
    this.target = target;

    View view;
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
    // The view is both a field and a click source, so it is found once, then cast to TextView by
    // castView, which throws if the type differs.
    view = Utils.findRequiredView(source, R.id.ok_text_view, "field 'ok_text_view' and method 'ok_text_view'");
    target.ok_text_view = Utils.castView(view, R.id.ok_text_view, "field 'ok_text_view'", TextView.class);
    okClickView = view;
    view.setOnClickListener(new EditTextOkClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cancel_text_view, "field 'cancel_text_view' and method 'cancel_text_view'");
    target.cancel_text_view = Utils.castView(view, R.id.cancel_text_view, "field 'cancel_text_view'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new EditTextCancelClickListener(this, target));
  }

  @Override
  public void unbind() {
    EditTextDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_text = null;
    target.ok_text_view = null;
    target.cancel_text_view = null;

    okClickView.setOnClickListener(null);
    okClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
