/*
 * Wires MineEvaluateDialogFragment to its layout with Butter Knife. The constructor looks up each
 * required view by id, casts it and assigns it to the target's field. It attaches the close click
 * listener and gathers the six evaluate item views into one list in id order. unbind reverses this
 * by clearing the fields and the listener.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public final class MineEvaluateDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private MineEvaluateDialogFragment target;

  private View closeView;

  @UiThread
  public MineEvaluateDialogFragment_ViewBinding(final MineEvaluateDialogFragment target,
      View source) {
    this.target = target;

    target.avatar_image_view = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatar_image_view'", ImageView.class);
    target.nickname_text_view = Utils.findRequiredViewAsType(source, R.id.nickname_text_view, "field 'nickname_text_view'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // The close view is kept in a field so that unbind can later detach its listener.
    closeView = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView.setOnClickListener(new MineEvaluateCloseClickListener(this,target));
    // Utils.findRequiredViewAsType throws when an id is missing or the view has the wrong type, so
    // all six item views must exist in the layout; listFilteringNull builds the list in order from
    // view 1 to view 6.
    target.user_evaluate_item_views = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.user_evaluate_item_view_1, "field 'user_evaluate_item_views'", MineEvaluateItemView.class), Utils.findRequiredViewAsType(source, R.id.user_evaluate_item_view_2, "field 'user_evaluate_item_views'", MineEvaluateItemView.class), Utils.findRequiredViewAsType(source, R.id.user_evaluate_item_view_3, "field 'user_evaluate_item_views'", MineEvaluateItemView.class), Utils.findRequiredViewAsType(source, R.id.user_evaluate_item_view_4, "field 'user_evaluate_item_views'", MineEvaluateItemView.class), Utils.findRequiredViewAsType(source, R.id.user_evaluate_item_view_5, "field 'user_evaluate_item_views'", MineEvaluateItemView.class), Utils.findRequiredViewAsType(source, R.id.user_evaluate_item_view_6, "field 'user_evaluate_item_views'", MineEvaluateItemView.class));
  }

  @Override
  public void unbind() {
    MineEvaluateDialogFragment target = this.target;
    // A second unbind throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar_image_view = null;
    target.nickname_text_view = null;
    target.ll_empty = null;
    target.user_evaluate_item_views = null;

    // Detaching the listener drops its references to this binding and the target.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
