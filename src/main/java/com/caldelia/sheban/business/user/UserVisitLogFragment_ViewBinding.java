/*
 * Assigns the fragment's recyclerView from the inflated layout and clears it on unbind, before the
 * base binding's own unbind runs. The null field is what UserVisitLogFragment checks to drop late
 * fetch results.
 */
package com.caldelia.sheban.business.user;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;

public class UserVisitLogFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UserVisitLogFragment target;

  @UiThread
  public UserVisitLogFragment_ViewBinding(UserVisitLogFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserVisitLogFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
