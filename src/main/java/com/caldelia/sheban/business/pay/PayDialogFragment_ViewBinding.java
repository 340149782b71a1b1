/*
 * Connects PayDialogFragment's layout to its fields and click handlers. The constructor finds each
 * view by id, stores the two payment items and the amount text on the fragment, and attaches a
 * debouncing listener to both items and the confirm button. It keeps its own references to the
 * clickable views so unbind can detach their listeners and clear the fragment's fields; unbind may
 * run only once.
 */
package com.caldelia.sheban.business.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.view.widget.SimpleItemView;

public final class PayDialogFragment_ViewBinding implements Unbinder {
  private PayDialogFragment target;

  private View wechatPayView;

  private View alipayPayView;

  private View okButtonView;

  @UiThread
  public PayDialogFragment_ViewBinding(final PayDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup uses the required-view helper, so a layout missing one of these ids fails here
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.wechat_pay_simple_item_view, "field 'wechat_pay_simple_item_view' and method 'wechat_pay_simple_item_view'");
    target.wechat_pay_simple_item_view = Utils.castView(view, R.id.wechat_pay_simple_item_view, "field 'wechat_pay_simple_item_view'", SimpleItemView.class);
    wechatPayView = view;
    view.setOnClickListener(new WechatPayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.alipay_pay_simple_item_view, "field 'alipay_pay_simple_item_view' and method 'alipay_pay_simple_item_view'");
    target.alipay_pay_simple_item_view = Utils.castView(view, R.id.alipay_pay_simple_item_view, "field 'alipay_pay_simple_item_view'", SimpleItemView.class);
    alipayPayView = view;
    view.setOnClickListener(new AlipayClickListener(this, target));
    target.money_text_view = Utils.findRequiredViewAsType(source, R.id.money_text_view, "field 'money_text_view'", TextView.class);
    // The confirm button gets only a listener, since the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.ok_gradient_button, "method 'ok_gradient_button'");
    okButtonView = view;
    view.setOnClickListener(new OkButtonClickListener(this, target));
  }

  @Override
  public void unbind() {
    PayDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of reaching the
    // already-cleared views.
    this.target = null;

    target.wechat_pay_simple_item_view = null;
    target.alipay_pay_simple_item_view = null;
    target.money_text_view = null;

    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    alipayPayView.setOnClickListener(null);
    alipayPayView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
