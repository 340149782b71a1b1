/*
 * Binds the fragment's recycler_view field to the R.id.recycler_view view on construction, on top
 * of the base binding, and clears it again in unbind.
 */
package com.caldelia.sheban.business.blacklist;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;

public final class BlacklistFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BlacklistFragment target;

  @UiThread
  public BlacklistFragment_ViewBinding(BlacklistFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlacklistFragment target = this.target;
    // unbind works once: target is nulled first, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;

    super.unbind();
  }
}
