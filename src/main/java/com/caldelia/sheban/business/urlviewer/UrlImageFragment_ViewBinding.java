/*
 * Binds UrlImageFragment's image view by id when constructed and nulls that field on unbind; there
 * are no listeners to detach.
 */
package com.caldelia.sheban.business.urlviewer;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.SimpleImageView;

public final class UrlImageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UrlImageFragment target;

  @UiThread
  public UrlImageFragment_ViewBinding(UrlImageFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks the id or the view is not a SimpleImageView.
    target.simpleImageView = Utils.findRequiredViewAsType(source, R.id.simple_image_view, "field 'simple_image_view'", SimpleImageView.class);
  }

  @Override
  public void unbind() {
    UrlImageFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.simpleImageView = null;

    super.unbind();
  }
}
