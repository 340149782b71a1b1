/*
 * Binds UrlViewerFragment's pager by id when constructed and nulls it on unbind; the fragment
 * itself manages the pager's listeners.
 */
package com.caldelia.sheban.business.urlviewer;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.SimpleViewPager;

public final class UrlViewerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UrlViewerFragment target;

  @UiThread
  public UrlViewerFragment_ViewBinding(UrlViewerFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a SimpleViewPager.
    target.simpleViewPager = Utils.findRequiredViewAsType(source, R.id.simple_view_pager, "field 'simple_view_pager'", SimpleViewPager.class);
  }

  @Override
  public void unbind() {
    UrlViewerFragment target = this.target;
    // A repeated unbind throws, because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.simpleViewPager = null;

    super.unbind();
  }
}
