/*
 * Binds an InviteFragment's add button and its sex and city labels from the root view, and sends
 * add-button clicks to add_view. unbind undoes all of this and then lets the base class clear its
 * own bindings.
 */
package com.caldelia.sheban.business.invite;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BasePagingRequestFragment_ViewBinding;

public final class InviteFragment_ViewBinding extends BasePagingRequestFragment_ViewBinding {
  private InviteFragment target;

  /**
   * Kept so that unbind can detach the click listener after the target's own field has been
   * nulled.
   */
  private View addViewRef;

  @UiThread
  public InviteFragment_ViewBinding(final InviteFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_view, "field 'addView' and method 'add_view'");
    target.addView = view;
    addViewRef = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a double tap
    // opens the post screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_view();
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteFragment target = this.target;
    // Calling unbind twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addView = null;
    target.tvSex = null;
    target.tvCity = null;

    addViewRef.setOnClickListener(null);
    addViewRef = null;

    super.unbind();
  }
}
