/*
 * Assigns the four views of VerifyDialogFragment from the dialog's layout and nulls them on
 * unbind. It implements Unbinder directly, so there is no base unbind to call, and it attaches no
 * click listeners; the fragment wires the back button itself.
 */
package com.caldelia.sheban.business.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.view.widget.NextButton;

public class VerifyDialogFragment_ViewBinding implements Unbinder {
  private VerifyDialogFragment target;

  @UiThread
  public VerifyDialogFragment_ViewBinding(VerifyDialogFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", NextButton.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", NextButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyDialogFragment target = this.target;
    // Nulling target first means a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.back = null;
    target.copy = null;
  }
}
