/*
 * Wires the update dialog's views to its fields and its OK, cancel and web click methods, and
 * undoes that wiring. Each required view is looked up by id, and castView checks that the OK and
 * cancel views are TextViews. The web view is bound only for its click, with no field. The three
 * clickable views are kept so unbind can detach their listeners.
 */
package com.caldelia.sheban.business.update;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public final class UpdateDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees this and throws.
   */
  private UpdateDialogFragment target;

  private View okViewListenerTarget;

  private View cancelViewListenerTarget;

  private View webViewListenerTarget;

  @UiThread
  public UpdateDialogFragment_ViewBinding(final UpdateDialogFragment target, View source) {
    this.target = target;

    View view;
    target.message_text_view = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'message_text_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_text_view, "field 'ok_text_view' and method 'ok_text_view'");
    target.ok_text_view = Utils.castView(view, R.id.ok_text_view, "field 'ok_text_view'", TextView.class);
    okViewListenerTarget = view;
    view.setOnClickListener(new OkClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cancel_text_view, "field 'cancel_text_view' and method 'cancel_text_view'");
    target.cancel_text_view = Utils.castView(view, R.id.cancel_text_view, "field 'cancel_text_view'", TextView.class);
    cancelViewListenerTarget = view;
    view.setOnClickListener(new CancelClickListener(this, target));
    target.download_view = Utils.findRequiredView(source, R.id.download_view, "field 'download_view'");
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.progress_text_view = Utils.findRequiredViewAsType(source, R.id.progress_text_view, "field 'progress_text_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.web_text_view, "method 'web_text_view'");
    webViewListenerTarget = view;
    view.setOnClickListener(new WebClickListener(this, target));
  }

  @Override
  public void unbind() {
    UpdateDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the view fields and detaching all three listeners keeps the fragment and this
    // binding from being reachable through the views after unbinding.
    this.target = null;

    target.message_text_view = null;
    target.ok_text_view = null;
    target.cancel_text_view = null;
    target.download_view = null;
    target.progress_bar = null;
    target.progress_text_view = null;

    okViewListenerTarget.setOnClickListener(null);
    okViewListenerTarget = null;
    cancelViewListenerTarget.setOnClickListener(null);
    cancelViewListenerTarget = null;
    webViewListenerTarget.setOnClickListener(null);
    webViewListenerTarget = null;
  }
}
