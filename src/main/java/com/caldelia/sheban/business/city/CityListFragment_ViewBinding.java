/*
 * Looks up the required RecyclerView in the inflated layout and stores it in the fragment's field
 * when created, then clears that field and the parent bindings on unbind.
 */
package com.caldelia.sheban.business.city;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;

public final class CityListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CityListFragment target;

  @UiThread
  public CityListFragment_ViewBinding(CityListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityListFragment target = this.target;
    // Because target is nulled right after this check, a second unbind call throws instead of
    // clearing bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;

    super.unbind();
  }
}
