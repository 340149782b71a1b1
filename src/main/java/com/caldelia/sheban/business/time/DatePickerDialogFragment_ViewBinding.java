/*
 * Wires the date picker fragment's views to its fields and click methods, and undoes that wiring.
 * The constructor looks up each required view by id in the inflated layout, which fails if the
 * layout lacks one. It also installs debounced listeners on the cancel and OK views, and it keeps
 * those views so unbind can detach them later.
 */
package com.caldelia.sheban.business.time;

import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public final class DatePickerDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees this and throws.
   */
  private DatePickerDialogFragment target;

  private View cancelViewListenerTarget;

  private View okViewListenerTarget;

  @UiThread
  public DatePickerDialogFragment_ViewBinding(final DatePickerDialogFragment target, View source) {
    this.target = target;

    View view;
    target.date_picker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'date_picker'", DatePicker.class);
    view = Utils.findRequiredView(source, R.id.cancel_view, "field 'cancel_view' and method 'cancel_view'");
    target.cancel_view = view;
    cancelViewListenerTarget = view;
    view.setOnClickListener(new CancelClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ok_view, "field 'ok_view' and method 'ok_view'");
    target.ok_view = view;
    okViewListenerTarget = view;
    view.setOnClickListener(new OkClickListener(this, target));
  }

  @Override
  public void unbind() {
    DatePickerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fragment's view fields and the listeners stops this binding, the fragment and
    // the views from keeping one another reachable after the view is gone.
    this.target = null;

    target.date_picker = null;
    target.cancel_view = null;
    target.ok_view = null;

    cancelViewListenerTarget.setOnClickListener(null);
    cancelViewListenerTarget = null;
    okViewListenerTarget.setOnClickListener(null);
    okViewListenerTarget = null;
  }
}
