/*
 * Connects HomeSearchMaleFragment to its layout. The constructor finds the nickname and job rows
 * and the OK button, stores the two rows on the target, and routes each view's clicks to the
 * target method of the same name. unbind clears those fields and listeners and may run only once.
 */
package com.caldelia.sheban.business.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.SimpleItemView;

public final class HomeSearchMaleFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeSearchMaleFragment target;

  /**
   * These views are kept so unbind can detach their listeners.
   */
  private View nicknameView;

  private View jobView;

  private View okView;

  @UiThread
  public HomeSearchMaleFragment_ViewBinding(final HomeSearchMaleFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the description string if the id is missing, and the same view
    // is then cast to SimpleItemView for the target field.
    view = Utils.findRequiredView(source, R.id.nickname_simple_item_view, "field 'nickname_simple_item_view' and method 'nickname_simple_item_view'");
    target.nickname_simple_item_view = Utils.findRequiredViewAsType(view, R.id.nickname_simple_item_view, "field 'nickname_simple_item_view'", SimpleItemView.class);
    nicknameView = view;
    // The debouncing listener ignores a second click that comes before the first has settled, so
    // one tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nickname_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.job_simple_item_view, "field 'job_simple_item_view' and method 'job_simple_item_view'");
    target.job_simple_item_view = Utils.findRequiredViewAsType(view, R.id.job_simple_item_view, "field 'job_simple_item_view'", SimpleItemView.class);
    jobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.job_simple_item_view();
      }
    });
    // The OK button is not stored on the target; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.ok_gradient_button, "method 'ok_gradient_button'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok_gradient_button();
      }
    });
  }

  @Override
  public void unbind() {
    HomeSearchMaleFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickname_simple_item_view = null;
    target.job_simple_item_view = null;

    nicknameView.setOnClickListener(null);
    nicknameView = null;
    jobView.setOnClickListener(null);
    jobView = null;
    okView.setOnClickListener(null);
    okView = null;

    // Runs last so the base class releases its bindings after this class's views are cleared.
    super.unbind();
  }
}
