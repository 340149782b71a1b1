/*
 * Assigns DebugItem's text_view from a source view and clears it on unbind; the one-argument
 * constructor searches the item itself. A cleared binding throws if unbound again.
 */
package com.caldelia.sheban.debug;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public class DebugItem_ViewBinding implements Unbinder {
  private DebugItem target;

  @UiThread
  public DebugItem_ViewBinding(DebugItem target) {
    this(target, target);
  }

  @UiThread
  public DebugItem_ViewBinding(DebugItem target, View source) {
    this.target = target;

    target.text_view = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'text_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setItem must not be called on the item, since text_view is null.
    target.text_view = null;
  }
}
