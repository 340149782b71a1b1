/*
 * ButterKnife binding that looks up VipItemView's five text views by id, assigns them to its
 * fields and clears them again on unbind. findRequiredViewAsType throws if an id is missing or the
 * view has the wrong type, so a layout mismatch fails at bind time.
 */
package com.caldelia.sheban.business.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public class VipItemView_ViewBinding implements Unbinder {
  private VipItemView target;

  @UiThread
  public VipItemView_ViewBinding(VipItemView target) {
    // Uses the view itself as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public VipItemView_ViewBinding(VipItemView target, View source) {
    this.target = target;

    target.title_text_view = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'title_text_view'", TextView.class);
    target.title_2_text_view = Utils.findRequiredViewAsType(source, R.id.title_2_text_view, "field 'title_2_text_view'", TextView.class);
    target.title_3_text_view = Utils.findRequiredViewAsType(source, R.id.title_3_text_view, "field 'title_3_text_view'", TextView.class);
    target.subtitle_text_view = Utils.findRequiredViewAsType(source, R.id.subtitle_text_view, "field 'subtitle_text_view'", TextView.class);
    target.tag_text_view = Utils.findRequiredViewAsType(source, R.id.tag_text_view, "field 'tag_text_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipItemView target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text_view = null;
    target.title_2_text_view = null;
    target.title_3_text_view = null;
    target.subtitle_text_view = null;
    target.tag_text_view = null;
  }
}
