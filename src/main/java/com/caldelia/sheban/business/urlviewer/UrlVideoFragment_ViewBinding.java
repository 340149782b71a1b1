/*
 * Binds UrlVideoFragment's player and cover views, sends cover taps through
 * FrameViewClickListener, and undoes all of it on unbind. The binding keeps its own reference to
 * the cover so it can detach the listener after the fragment's field has been nulled.
 */
package com.caldelia.sheban.business.urlviewer;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.SimpleVideoView;

public final class UrlVideoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UrlVideoFragment target;

  private View frameView;

  @UiThread
  public UrlVideoFragment_ViewBinding(final UrlVideoFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks the id or the view is not a SimpleVideoView.
    target.simpleVideoView = Utils.findRequiredViewAsType(source, R.id.simple_video_view, "field 'simple_video_view'", SimpleVideoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.frame_view, "field 'frame_view' and method 'frame_view'");
    target.frameView = view;
    frameView = view;
    view.setOnClickListener(new FrameViewClickListener(this, target));
  }

  @Override
  public void unbind() {
    UrlVideoFragment target = this.target;
    // Only one unbind per binding is allowed; a second one throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.simpleVideoView = null;
    target.frameView = null;

    frameView.setOnClickListener(null);
    frameView = null;

    super.unbind();
  }
}
