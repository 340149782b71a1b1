/*
 * Binds PostSupplementFragment's editor and counter label on top of the base fragment's bindings,
 * and releases them in reverse order.
 */
package com.caldelia.sheban.business.invite;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;

public class PostSupplementFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PostSupplementFragment target;

  @UiThread
  public PostSupplementFragment_ViewBinding(PostSupplementFragment target, View source) {
    // The base bindings are made first, so the base fields are in place before this class's own
    // lookups.
    super(target, source);

    this.target = target;

    target.editView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editView'", EditText.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
  }

  @Override
  public void unbind() {
    PostSupplementFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.editView = null;
    target.tv_limit = null;

    // This class's fields are cleared before the base fields, and a repeat call throws above
    // before reaching the base.
    super.unbind();
  }
}
