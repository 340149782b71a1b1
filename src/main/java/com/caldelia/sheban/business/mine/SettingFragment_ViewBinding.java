/*
 * Binds SettingFragment's views. The constructor looks up eight required views in the source,
 * assigns update_simple_item_view to the fragment, and attaches to each view a listener that calls
 * the matching fragment method. unbind reverses this by detaching every listener and dropping the
 * view references, and it may run only once per binding.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.SimpleItemView;

public class SettingFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind. A null value here means the bindings are already
   * cleared.
   */
  private SettingFragment target;

  /**
   * Kept so that unbind can detach the listener set on this view. The other View fields below play
   * the same role for their views.
   */
  private View updateSimpleItemView;

  private View blacklistSimpleItemView;

  private View serviceSimpleItemView;

  private View logoutSimpleItemView;

  private View changePasswordSimpleItemView;

  private View agreementView;

  private View privacyView;

  private View logoffView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so every
    // listed id must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.update_simple_item_view, "field 'update_simple_item_view' and method 'update_simple_item_view'");
    // The update item is both a field and a click target, so it alone is cast to SimpleItemView
    // and stored on the fragment.
    target.update_simple_item_view = Utils.castView(view, R.id.update_simple_item_view, "field 'update_simple_item_view'", SimpleItemView.class);
    updateSimpleItemView = view;
    view.setOnClickListener(new UpdateSimpleItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.blacklist_simple_item_view, "method 'blacklist_simple_item_view'");
    blacklistSimpleItemView = view;
    view.setOnClickListener(new BlacklistSimpleItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.service_simple_item_view, "method 'service_simple_item_view'");
    serviceSimpleItemView = view;
    view.setOnClickListener(new ServiceSimpleItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.logout_simple_item_view, "method 'logout_simple_item_view'");
    logoutSimpleItemView = view;
    view.setOnClickListener(new LogoutSimpleItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.change_password_simple_item_view, "method 'change_password_simple_item_view'");
    changePasswordSimpleItemView = view;
    view.setOnClickListener(new ChangePasswordSimpleItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.agreement, "method 'agreement'");
    agreementView = view;
    view.setOnClickListener(new AgreementClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.privacy, "method 'privacy'");
    privacyView = view;
    view.setOnClickListener(new PrivacyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.logoff, "method 'logOff'");
    logoffView = view;
    view.setOnClickListener(new LogOffClickListener(this, target));
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before anything else so that the check above catches any repeat call.
    this.target = null;

    target.update_simple_item_view = null;
    // Removing each listener drops the view's reference to that listener, and through it the
    // reference to the fragment.
    updateSimpleItemView.setOnClickListener(null);
    updateSimpleItemView = null;
    blacklistSimpleItemView.setOnClickListener(null);
    blacklistSimpleItemView = null;
    serviceSimpleItemView.setOnClickListener(null);
    serviceSimpleItemView = null;
    logoutSimpleItemView.setOnClickListener(null);
    logoutSimpleItemView = null;
    changePasswordSimpleItemView.setOnClickListener(null);
    changePasswordSimpleItemView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    logoffView.setOnClickListener(null);
    logoffView = null;

    // The base binding is released last, after this class has cleared its own views.
    super.unbind();
  }
}
