/*
 * Looks up the five child views of NewVipItemView in a source view and assigns them to its fields,
 * and unbind sets those fields back to null. Each lookup throws if the id is missing or the view
 * has the wrong type, and the message names the field.
 */
package com.caldelia.sheban.business.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public class NewVipItemView_ViewBinding implements Unbinder {
  private NewVipItemView target;

  @UiThread
  public NewVipItemView_ViewBinding(NewVipItemView target) {
    // The item view itself serves as the root for the lookups.
    this(target, target);
  }

  @UiThread
  public NewVipItemView_ViewBinding(NewVipItemView target, View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.newDate, "field 'mTime'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.newPrice, "field 'mPrice'", TextView.class);
    target.mPricem = Utils.findRequiredViewAsType(source, R.id.newPricem, "field 'mPricem'", TextView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mTagTextView = Utils.findRequiredViewAsType(source, R.id.tag_text_view, "field 'mTagTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVipItemView target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mPrice = null;
    target.mPricem = null;
    target.mContentView = null;
    target.mTagTextView = null;
  }
}
