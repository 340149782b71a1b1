/*
 * Binds UrlBurnFragment's views by id and attaches the press area, the burnt view and the VIP
 * entry to listener classes that call back into the fragment. The constructor fills the fragment's
 * fields and also keeps its own copies of the three clickable views. unbind clears the fragment's
 * fields, detaches those listeners through the copies, and may run only once per binding.
 */
package com.caldelia.sheban.business.urlviewer;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.SimpleImageView;

public final class UrlBurnFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UrlBurnFragment target;

  private View longClickView;

  private View burntView;

  private View burnVipView;

  @UiThread
  public UrlBurnFragment_ViewBinding(final UrlBurnFragment target, View source) {
    super(target, source);

    this.target = target;

    target.simpleImageView = Utils.findRequiredViewAsType(source, R.id.simple_image_view, "field 'simple_image_view'", SimpleImageView.class);
    View view;
    // findRequiredView throws when the layout lacks the id, and puts the quoted text in its
    // message.
    view = Utils.findRequiredView(source, R.id.long_click_view, "field 'long_click_view' and method 'longClickViewOnLongClick'");
    target.longClickView = view;
    longClickView = view;
    view.setOnLongClickListener(new LongClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.burnt_view, "field 'burnt_view' and method 'burnt_view'");
    target.burntView = view;
    burntView = view;
    view.setOnClickListener(new BurnClickListener(this, target));
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.burn_vip, "field 'burnVipView' and method 'burnVip'");
    target.burnVipView = view;
    burnVipView = view;
    view.setOnClickListener(new VipClickListener(this, target));
  }

  @Override
  public void unbind() {
    UrlBurnFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.simpleImageView = null;
    target.longClickView = null;
    target.burntView = null;
    target.progressBar = null;
    target.burnVipView = null;

    // Listeners are removed through the kept copies, because the fragment's fields were nulled
    // above.
    longClickView.setOnLongClickListener(null);
    longClickView = null;
    burntView.setOnClickListener(null);
    burntView = null;
    burnVipView.setOnClickListener(null);
    burnVipView = null;

    super.unbind();
  }
}
