/*
 * Looks up the tag count text and the TagFlowLayout in the inflated view and assigns them to
 * ProfileLabelFragment's fields, failing if either id is missing or has the wrong type. unbind
 * nulls both fields, refuses to run a second time, and then lets the base binding release what it
 * bound.
 */
package com.caldelia.sheban.business.profile.sub;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ProfileLabelFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProfileLabelFragment target;

  @UiThread
  public ProfileLabelFragment_ViewBinding(ProfileLabelFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tag_num = Utils.findRequiredViewAsType(source, R.id.tag_num, "field 'tag_num'", TextView.class);
    target.tag_flow_layout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tag_flow_layout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    ProfileLabelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag_num = null;
    target.tag_flow_layout = null;

    super.unbind();
  }
}
