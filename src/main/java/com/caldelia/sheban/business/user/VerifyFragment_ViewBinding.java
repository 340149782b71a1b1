/*
 * Binds VerifyFragment's title, desc and back views and sends clicks on back to a listener made
 * from this binding and the fragment. The back view is looked up once, cast into the fragment's
 * field and kept in backClickTarget so unbind can detach its listener.
 */
package com.caldelia.sheban.business.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.NextButton;

public class VerifyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VerifyFragment target;

  private View backClickTarget;

  @UiThread
  public VerifyFragment_ViewBinding(final VerifyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    // One lookup serves both the field and the click method, and its message names both.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'enterMain'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", NextButton.class);
    backClickTarget = view;
    view.setOnClickListener(new EnterMainClickListener(this, target));
  }

  @Override
  public void unbind() {
    VerifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.back = null;

    // Removing the listener releases the view's reference to the binding and fragment.
    backClickTarget.setOnClickListener(null);
    backClickTarget = null;

    super.unbind();
  }
}
