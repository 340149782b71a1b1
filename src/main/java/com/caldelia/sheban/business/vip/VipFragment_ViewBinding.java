/*
 * Wires VipFragment's views after the base binding has been built. It finds each required view by
 * id, casts it to the field's type, and gives click listeners to three views: the pay button and
 * the two payment choices. Those three views are kept so that unbind can detach their listeners
 * after it clears the fragment's fields, and only then does it call the base unbind. A lookup
 * throws when an id is missing or a view has the wrong type.
 */
package com.caldelia.sheban.business.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.NextButton;
import com.caldelia.sheban.view.widget.SimpleItemView;

public final class VipFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VipFragment target;

  private View okButtonView;

  private View wechatPayView;

  private View alipayPayView;

  @UiThread
  public VipFragment_ViewBinding(final VipFragment target, View source) {
    super(target, source);

    this.target = target;

    target.description_text_view = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'description_text_view'", TextView.class);
    View view;
    // A single lookup serves both the field and the click handler, so this same view is cast into
    // the field, remembered for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.ok_gradient_button, "field 'ok_gradient_button' and method 'ok_gradient_button'");
    target.ok_gradient_button = Utils.castView(view, R.id.ok_gradient_button, "field 'ok_gradient_button'", NextButton.class);
    okButtonView = view;
    view.setOnClickListener(new OkGradientButtonListener(this, target));
    // The WeChat and Alipay items follow the same pattern: find the view, cast it, remember it and
    // attach its listener.
    view = Utils.findRequiredView(source, R.id.wechat_pay_simple_item_view, "field 'wechatPaySimpleItemView' and method 'wechat_pay_simple_item_view'");
    target.wechatPaySimpleItemView = Utils.castView(view, R.id.wechat_pay_simple_item_view, "field 'wechatPaySimpleItemView'", SimpleItemView.class);
    wechatPayView = view;
    view.setOnClickListener(new WechatPayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.alipay_pay_simple_item_view, "field 'alipayPaySimpleItemView' and method 'alipay_pay_simple_item_view'");
    target.alipayPaySimpleItemView = Utils.castView(view, R.id.alipay_pay_simple_item_view, "field 'alipayPaySimpleItemView'", SimpleItemView.class);
    alipayPayView = view;
    view.setOnClickListener(new AlipayPayClickListener(this, target));
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerViewContent'", RecyclerView.class);
    // mNewTipsView is kept as a plain View, so it needs no cast.
    target.mNewTipsView = Utils.findRequiredView(source, R.id.newtips, "field 'mNewTipsView'");
    target.fail_note = Utils.findRequiredViewAsType(source, R.id.fail_note, "field 'fail_note'", TextView.class);
  }

  @Override
  public void unbind() {
    VipFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description_text_view = null;
    target.ok_gradient_button = null;
    target.wechatPaySimpleItemView = null;
    target.alipayPaySimpleItemView = null;
    target.money = null;
    target.recyclerView = null;
    target.recyclerViewContent = null;
    target.mNewTipsView = null;
    target.fail_note = null;

    // Removing the listeners stops the views from holding references to this binding and to the
    // fragment after unbind.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    alipayPayView.setOnClickListener(null);
    alipayPayView = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
