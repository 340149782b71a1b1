/*
 * Binds the contact fragment's subtitle, next button, and WeChat and QQ items by id through
 * ButterKnife's Utils. Each clickable view gets a listener built from this binding and the
 * fragment. unbind may run once: it clears the fragment fields, detaches those listeners and then
 * releases the base binding.
 */
package com.caldelia.sheban.business.profile.content;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.NextButton;
import com.caldelia.sheban.view.widget.SimpleItemView;

public final class ProfileContentFemaleContactFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProfileContentFemaleContactFragment fragment;

  /**
   * Kept so unbind can detach listeners from the exact views the constructor wired.
   */
  private View nextButtonView;
  private View wechatItemView;
  private View qqItemView;

  @UiThread
  public ProfileContentFemaleContactFragment_ViewBinding(ProfileContentFemaleContactFragment fragment, View view) {
    super(fragment, view);
    
    this.fragment = fragment;
    fragment.subtitle_text_view = Utils.findRequiredViewAsType(view, R.id.subtitle_text_view, "field 'subtitle_text_view'", TextView.class);
    // A missing id or a wrong view class makes these lookups fail here with the quoted
    // description, so the layout must contain all four views.
    View nextButton = Utils.findRequiredView(view, R.id.next_button, "field 'next_button' and method 'next_button'");
    fragment.next_button = Utils.castView(nextButton, R.id.next_button, "field 'next_button'", NextButton.class);
    nextButtonView = nextButton;
    nextButton.setOnClickListener(new ContactNextClickListener(this, fragment));
    
    View wechatItem = Utils.findRequiredView(view, R.id.wechat_simple_item_view, "field 'wechat_simple_item_view' and method 'wechat_simple_item_view'");
    fragment.wechat_simple_item_view = Utils.castView(wechatItem, R.id.wechat_simple_item_view, "field 'wechat_simple_item_view'", SimpleItemView.class);
    wechatItemView = wechatItem;
    wechatItem.setOnClickListener(new ContactWechatClickListener(this, fragment));
    
    View qqItem = Utils.findRequiredView(view, R.id.qq_simple_item_view, "field 'qq_simple_item_view' and method 'qq_simple_item_view'");
    fragment.qq_simple_item_view = Utils.castView(qqItem, R.id.qq_simple_item_view, "field 'qq_simple_item_view'", SimpleItemView.class);
    qqItemView = qqItem;
    qqItem.setOnClickListener(new ContactQqClickListener(this, fragment));
    
  }

  @Override
  public void unbind() {
    // A second call finds this.fragment already null and throws.
    ProfileContentFemaleContactFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.subtitle_text_view = null;
    fragment.next_button = null;
    fragment.wechat_simple_item_view = null;
    fragment.qq_simple_item_view = null;

    // Listeners are removed before the references are dropped, because each holds both this
    // binding and the fragment.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    
    wechatItemView.setOnClickListener(null);
    wechatItemView = null;
    
    qqItemView.setOnClickListener(null);
    qqItemView = null;
    
    // The base binding is released after this class's own fields.
    super.unbind();
  }
}
