/*
 * Binds LaunchFragment's six view fields by id and routes clicks on the app start button to
 * startApp. It implements Unbinder directly with no base binding, so unbind only nulls these
 * fields, detaches the one listener, and throws if it is called a second time.
 */
package com.caldelia.sheban.business.launch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.view.widget.NextButton;

public final class LaunchFragment_ViewBinding implements Unbinder {
  private LaunchFragment target;

  private View startAppView;

  @UiThread
  public LaunchFragment_ViewBinding(LaunchFragment target, View source) {
    this.target = target;

    target.flGuide = Utils.findRequiredViewAsType(source, R.id.flGuide, "field 'flGuide'", FrameLayout.class);
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vpGuide, "field 'vpGuide'", ViewPager.class);
    target.rgGuide = Utils.findRequiredViewAsType(source, R.id.rgGuide, "field 'rgGuide'", LinearLayout.class);
    target.ivL1 = Utils.findRequiredViewAsType(source, R.id.ivL1, "field 'ivL1'", ImageView.class);
    target.ivL2 = Utils.findRequiredViewAsType(source, R.id.ivL2, "field 'ivL2'", ImageView.class);
    View view;
    // One lookup serves both the appStart field and the click listener; the view is kept so that
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.app_start, "field 'appStart' and method 'startApp'");
    target.appStart = Utils.castView(view, R.id.app_start, "field 'appStart'", NextButton.class);
    startAppView = view;
    view.setOnClickListener(new StartAppClickListener(this, target));
  }

  @Override
  public void unbind() {
    LaunchFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.flGuide = null;
    target.vpGuide = null;
    target.rgGuide = null;
    target.ivL1 = null;
    target.ivL2 = null;
    target.appStart = null;

    startAppView.setOnClickListener(null);
    startAppView = null;
  }
}
