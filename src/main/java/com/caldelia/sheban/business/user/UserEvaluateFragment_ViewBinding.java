/*
 * Binds the evaluate screen's views onto UserEvaluateFragment after the base binding runs, and
 * wires the OK button to a listener built from this binding and the fragment. The six comment
 * slots are found one by one and gathered into user_evaluate_item_views through listFilteringNull.
 * Each lookup is required and throws when its view is missing, so the list always holds all six,
 * in id order. unbind() nulls every field, detaches the OK listener and then lets the base binding
 * release its views. Calling it twice throws.
 */
package com.caldelia.sheban.business.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class UserEvaluateFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UserEvaluateFragment target;

  /**
   * Kept so unbind() can remove the listener from this same view.
   */
  private View okButtonView;

  @UiThread
  public UserEvaluateFragment_ViewBinding(UserEvaluateFragment target, View source) {
    super(target, source);
    this.target = target;

    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatarImageView'", ImageView.class);
    target.nicknameTextView = Utils.findRequiredViewAsType(source, R.id.nickname_text_view, "field 'nicknameTextView'", TextView.class);
    target.tagTextView = Utils.findRequiredViewAsType(source, R.id.tag_text_view, "field 'tagTextView'", ImageView.class);
    target.vipView = Utils.findRequiredViewAsType(source, R.id.vip_view, "field 'vipView'", ImageView.class);
    target.tv_profile = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'tv_profile'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.tag_flow_layout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tag_flow_layout'", TagFlowLayout.class);
    // The description names the target method. It appears in the exception thrown when the id is
    // missing from the layout.
    okButtonView = Utils.findRequiredView(source,R.id.ok_gradient_button, "method 'ok_gradient_button'");
    okButtonView.setOnClickListener(new OkButtonClickListener(this,target));

    // The array follows ids 1 to 6, which is the order in which onViewCreated() fills the slots
    // with comments.
    target.user_evaluate_item_views = Utils.listFilteringNull(new UserNewEvaluateItemView[]{Utils.findRequiredViewAsType(source, R.id.user_evaluate_item_view_1, "field 'user_evaluate_item_views'", UserNewEvaluateItemView.class), Utils.findRequiredViewAsType(source, R.id.user_evaluate_item_view_2, "field 'user_evaluate_item_views'", UserNewEvaluateItemView.class), Utils.findRequiredViewAsType(source, R.id.user_evaluate_item_view_3, "field 'user_evaluate_item_views'", UserNewEvaluateItemView.class), Utils.findRequiredViewAsType(source, R.id.user_evaluate_item_view_4, "field 'user_evaluate_item_views'", UserNewEvaluateItemView.class), Utils.findRequiredViewAsType(source, R.id.user_evaluate_item_view_5, "field 'user_evaluate_item_views'", UserNewEvaluateItemView.class), Utils.findRequiredViewAsType(source, R.id.user_evaluate_item_view_6, "field 'user_evaluate_item_views'", UserNewEvaluateItemView.class)});
  }

  @Override
  public void unbind() {
    UserEvaluateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked spent before any field is touched, so a repeated unbind() fails at the
    // check above.
    this.target = null;

    target.avatarImageView = null;
    target.nicknameTextView = null;
    target.tagTextView = null;
    target.vipView = null;
    target.tv_profile = null;
    target.ll_empty = null;
    target.tag_flow_layout = null;
    target.user_evaluate_item_views = null;

        // Detaching the listener stops the view from holding it, and the listener was given the
        // fragment.
        okButtonView.setOnClickListener(null);
        okButtonView = null;

        // The base views are released last, after this class's own fields.
        super.unbind();
    }
}
