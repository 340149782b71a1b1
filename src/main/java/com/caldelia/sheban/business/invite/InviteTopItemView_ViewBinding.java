/*
 * Connects InviteTopItemView's annotated fields to the children of its inflated layout and later
 * releases them. The constructor looks up each id in the source view and assigns it to the
 * matching field, checking the type where the field is narrower than View. unbind clears the
 * target reference and then every field. One instance serves one binding, and calling unbind a
 * second time throws.
 */
package com.caldelia.sheban.business.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public class InviteTopItemView_ViewBinding implements Unbinder {
  private InviteTopItemView target;

  @UiThread
  public InviteTopItemView_ViewBinding(InviteTopItemView target) {
    // The view is both the object whose fields are set and the tree that is searched, since its
    // layout was inflated directly into it.
    this(target, target);
  }

  @UiThread
  public InviteTopItemView_ViewBinding(InviteTopItemView target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent from the
    // layout or the view has another type. A layout edit that drops or retypes one of these ids
    // therefore fails at construction instead of leaving a null for later.
    target.avatar_image_view = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatar_image_view'", ImageView.class);
    // Fields declared as plain View are fetched without any type check.
    target.tag_text_view = Utils.findRequiredView(source, R.id.tag_text_view, "field 'tag_text_view'");
    target.nickname_text_view = Utils.findRequiredViewAsType(source, R.id.nickname_text_view, "field 'nickname_text_view'", TextView.class);
    target.sex_image_view = Utils.findRequiredViewAsType(source, R.id.sex_image_view, "field 'sex_image_view'", ImageView.class);
    target.vip_view = Utils.findRequiredView(source, R.id.vip_view, "field 'vip_view'");
    target.official_view = Utils.findRequiredView(source, R.id.official_view, "field 'official_view'");
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.time_text_view = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'time_text_view'", TextView.class);
    target.content_text_view = Utils.findRequiredViewAsType(source, R.id.content_text_view, "field 'content_text_view'", TextView.class);
    target.info_text_view = Utils.findRequiredViewAsType(source, R.id.info_text_view, "field 'info_text_view'", TextView.class);
    target.images_view = Utils.findRequiredViewAsType(source, R.id.images_view, "field 'images_view'", LinearLayout.class);
    target.image_view_1 = Utils.findRequiredViewAsType(source, R.id.image_view_1, "field 'image_view_1'", ImageView.class);
    target.image_view_2 = Utils.findRequiredViewAsType(source, R.id.image_view_2, "field 'image_view_2'", ImageView.class);
    target.image_view_3 = Utils.findRequiredViewAsType(source, R.id.image_view_3, "field 'image_view_3'", ImageView.class);
    target.like_view = Utils.findRequiredView(source, R.id.like_view, "field 'like_view'");
    target.like_text_view = Utils.findRequiredViewAsType(source, R.id.like_text_view, "field 'like_text_view'", TextView.class);
    target.join_view = Utils.findRequiredView(source, R.id.join_view, "field 'join_view'");
    target.join_text_view = Utils.findRequiredViewAsType(source, R.id.join_text_view, "field 'join_text_view'", TextView.class);
    target.join_action_text_view = Utils.findRequiredViewAsType(source, R.id.join_action_text_view, "field 'join_action_text_view'", TextView.class);
    target.like_image = Utils.findRequiredView(source, R.id.like_image, "field 'like_image'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteTopItemView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference before the fields marks the binding as spent, and the check above uses
    // that to reject a repeat call.
    this.target = null;

    // From here on the view's fields are null, so setData would fail if run on an unbound view.
    target.avatar_image_view = null;
    target.tag_text_view = null;
    target.nickname_text_view = null;
    target.sex_image_view = null;
    target.vip_view = null;
    target.official_view = null;
    target.top_view = null;
    target.time_text_view = null;
    target.content_text_view = null;
    target.info_text_view = null;
    target.images_view = null;
    target.image_view_1 = null;
    target.image_view_2 = null;
    target.image_view_3 = null;
    target.like_view = null;
    target.like_text_view = null;
    target.join_view = null;
    target.join_text_view = null;
    target.join_action_text_view = null;
    target.like_image = null;
  }
}
