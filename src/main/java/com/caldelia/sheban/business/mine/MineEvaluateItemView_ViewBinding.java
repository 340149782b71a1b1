/*
 * Assigns and clears the two text fields of MineEvaluateItemView. The constructor looks up each id
 * in the source view and casts it to TextView; unbind nulls both fields.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public final class MineEvaluateItemView_ViewBinding implements Unbinder {
  private MineEvaluateItemView target;

  @UiThread
  public MineEvaluateItemView_ViewBinding(MineEvaluateItemView target) {
    // The single-argument form searches the item view itself for the ids.
    this(target, target);
  }

  @UiThread
  public MineEvaluateItemView_ViewBinding(MineEvaluateItemView target, View source) {
    this.target = target;

    target.count_text_view = Utils.findRequiredViewAsType(source, R.id.count_text_view, "field 'count_text_view'", TextView.class);
    target.content_text_view = Utils.findRequiredViewAsType(source, R.id.content_text_view, "field 'content_text_view'", TextView.class);
  }

  @Override
  public void unbind() {
    MineEvaluateItemView target = this.target;
    // A second unbind fails here because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count_text_view = null;
    target.content_text_view = null;
  }
}
