/*
 * Binds the date fragment's subtitle, next button and its relationship, date, payment and label
 * items by id using ButterKnife's Utils. Each of the five clickable views gets a listener built
 * from this binding and the fragment. The private View fields keep those views so unbind can
 * detach the same listeners after the fragment's fields are cleared. unbind may run once;
 * afterwards neither the fragment nor this binding holds these view references.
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

public final class ProfileContentFemaleDateFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null until unbind, whose null check relies on it.
   */
  private ProfileContentFemaleDateFragment fragment;

  /**
   * Only views with listeners are kept here; subtitle_text_view is bound without one.
   */
  private View nextButtonView;
  private View relationshipItemView;
  private View dateItemView;
  private View paymentItemView;
  private View labelItemView;

  /**
   * Must run on the UI thread. Each lookup fails with its quoted description if the id is missing
   * from view or the view is of another class, so all six views must exist in the layout.
   */
  @UiThread
  public ProfileContentFemaleDateFragment_ViewBinding(ProfileContentFemaleDateFragment fragment, View view) {
    super(fragment, view);
    
    this.fragment = fragment;
    fragment.subtitle_text_view = Utils.findRequiredViewAsType(view, R.id.subtitle_text_view, "field 'subtitle_text_view'", TextView.class);
    View nextButton = Utils.findRequiredView(view, R.id.next_button, "field 'next_button' and method 'next_button'");
    fragment.next_button = Utils.castView(nextButton, R.id.next_button, "field 'next_button'", NextButton.class);
    // The uncast reference is stored so unbind can reach this view after fragment.next_button has
    // been cleared.
    nextButtonView = nextButton;
    nextButton.setOnClickListener(new ProfileContentFemaleDateNextListener(this, fragment));
    
    View relationshipItem = Utils.findRequiredView(view, R.id.relationship_simple_item_view, "field 'relationship_simple_item_view' and method 'relationship_simple_item_view'");
    fragment.relationship_simple_item_view = Utils.castView(relationshipItem, R.id.relationship_simple_item_view, "field 'relationship_simple_item_view'", SimpleItemView.class);
    relationshipItemView = relationshipItem;
    relationshipItem.setOnClickListener(new ProfileContentFemaleRelationshipListener(this, fragment));
    
    View dateItem = Utils.findRequiredView(view, R.id.date_simple_item_view, "field 'date_simple_item_view' and method 'date_simple_item_view'");
    fragment.date_simple_item_view = Utils.castView(dateItem, R.id.date_simple_item_view, "field 'date_simple_item_view'", SimpleItemView.class);
    dateItemView = dateItem;
    dateItem.setOnClickListener(new ProfileContentFemaleDateItemListener(this, fragment));
    
    View paymentItem = Utils.findRequiredView(view, R.id.payment_simple_item_view, "field 'payment_simple_item_view' and method 'payment_simple_item_view'");
    fragment.payment_simple_item_view = Utils.castView(paymentItem, R.id.payment_simple_item_view, "field 'payment_simple_item_view'", SimpleItemView.class);
    paymentItemView = paymentItem;
    paymentItem.setOnClickListener(new ProfileContentFemalePaymentListener(this, fragment));
    
    View labelItem = Utils.findRequiredView(view, R.id.label_simple_item_view, "field 'label_simple_item_view' and method 'label_simple_item_view'");
    fragment.label_simple_item_view = Utils.castView(labelItem, R.id.label_simple_item_view, "field 'label_simple_item_view'", SimpleItemView.class);
    labelItemView = labelItem;
    labelItem.setOnClickListener(new FemaleLabelClickListener(this, fragment));
    
  }

  @Override
  public void unbind() {
    // Throws on a second call, since this.fragment is cleared before anything else.
    ProfileContentFemaleDateFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Fragment code that runs after this point sees these fields as null.
    fragment.subtitle_text_view = null;
    fragment.next_button = null;
    fragment.relationship_simple_item_view = null;
    fragment.date_simple_item_view = null;
    fragment.payment_simple_item_view = null;
    fragment.label_simple_item_view = null;

    // Each listener references this binding and the fragment, so it is detached before the view
    // reference is dropped.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    
    relationshipItemView.setOnClickListener(null);
    relationshipItemView = null;
    
    dateItemView.setOnClickListener(null);
    dateItemView = null;
    
    paymentItemView.setOnClickListener(null);
    paymentItemView = null;
    
    labelItemView.setOnClickListener(null);
    labelItemView = null;
    
    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
