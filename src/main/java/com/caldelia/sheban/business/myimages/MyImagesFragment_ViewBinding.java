/*
 * Binds the tab layout and pager fields of MyImagesFragment by view id after the base binding
 * runs, and clears them again on unbind. A second unbind throws because target is nulled on the
 * first, and the fields are cleared before the base unbind.
 */
package com.caldelia.sheban.business.myimages;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.SimpleViewPager;

public final class MyImagesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyImagesFragment target;

  @UiThread
  public MyImagesFragment_ViewBinding(MyImagesFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is absent or has another type, and names the field in
    // its message.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.simple_view_pager = Utils.findRequiredViewAsType(source, R.id.simple_view_pager, "field 'simple_view_pager'", SimpleViewPager.class);
  }

  @Override
  public void unbind() {
    MyImagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.simple_view_pager = null;

    super.unbind();
  }
}
