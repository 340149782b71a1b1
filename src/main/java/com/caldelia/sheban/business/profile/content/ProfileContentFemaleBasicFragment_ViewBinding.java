/*
 * Wires the basic-profile fragment's views through ButterKnife. The constructor looks up each view
 * by id in the inflated root and stores it in the fragment's package-visible field. For each
 * clickable view it also keeps a private copy and attaches a listener built from this binding and
 * the fragment. unbind reverses all of that in one call: it nulls the fragment's fields, detaches
 * every listener it attached, and then hands off to the base binding.
 */
package com.caldelia.sheban.business.profile.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.NextButton;
import com.caldelia.sheban.view.widget.SimpleItemView;

public final class ProfileContentFemaleBasicFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private ProfileContentFemaleBasicFragment fragment;

  /**
   * Each of these holds a view whose listener must be removed in unbind. subtitle_text_view,
   * avatar_image_view and avatar_text_view get no listener, so they have no field here.
   */
  private View nextButtonView;
  private View avatarView;
  private View nicknameItemView;
  private View ageItemView;
  private View cityItemView;
  private View jobItemView;
  private View heightItemView;
  private View weightItemView;
  private View chestItemView;
  private View wechatItemView;
  private View qqItemView;
  private View idcardItemView;
  private View feelingItemView;
  private View datingItemView;
  private View tagsItemView;

  /**
   * Must run on the UI thread, with view already containing every id below. Utils.findRequiredView
   * fails with the quoted description when an id is missing, and castView fails when the view is
   * not the expected class. A layout change that drops or retypes one of these views therefore
   * breaks binding at construction rather than later.
   */
  @UiThread
  public ProfileContentFemaleBasicFragment_ViewBinding(ProfileContentFemaleBasicFragment fragment, View view) {
    super(fragment, view);
    
    this.fragment = fragment;
    fragment.subtitle_text_view = Utils.findRequiredViewAsType(view, R.id.subtitle_text_view, "field 'subtitle_text_view'", TextView.class);
    // Clickable views are looked up once as plain View and then cast for the fragment field. The
    // uncast reference is kept so unbind can still detach the listener after the fragment field is
    // cleared.
    View nextButton = Utils.findRequiredView(view, R.id.next_button, "field 'next_button' and method 'next_button'");
    fragment.next_button = Utils.castView(nextButton, R.id.next_button, "field 'next_button'", NextButton.class);
    nextButtonView = nextButton;
    // The listener receives both this binding and the fragment, and stays attached until unbind
    // clears it.
    nextButton.setOnClickListener(new FemaleNextClickListener(this, fragment));
    
    View avatar = Utils.findRequiredView(view, R.id.avatar_view, "field 'avatar_view' and method 'avatar_view'");
    // avatar_view is stored as a plain View, so no castView check applies to it.
    fragment.avatar_view = avatar;
    avatarView = avatar;
    avatar.setOnClickListener(new FemaleAvatarClickListener(this, fragment));
    
    // These two avatar children are display-only: no listener, so no private field and nothing to
    // detach in unbind.
    fragment.avatar_image_view = Utils.findRequiredViewAsType(view, R.id.avatar_image_view, "field 'avatar_image_view'", ImageView.class);
    fragment.avatar_text_view = Utils.findRequiredViewAsType(view, R.id.avatar_text_view, "field 'avatar_text_view'", TextView.class);
    View nicknameItem = Utils.findRequiredView(view, R.id.nickname_simple_item_view, "field 'nickname_simple_item_view' and method 'nickname_simple_item_view'");
    fragment.nickname_simple_item_view = Utils.castView(nicknameItem, R.id.nickname_simple_item_view, "field 'nickname_simple_item_view'", SimpleItemView.class);
    nicknameItemView = nicknameItem;
    nicknameItem.setOnClickListener(new FemaleNicknameClickListener(this, fragment));
    
    View ageItem = Utils.findRequiredView(view, R.id.age_simple_item_view, "field 'age_simple_item_view' and method 'age_simple_item_view'");
    fragment.age_simple_item_view = Utils.castView(ageItem, R.id.age_simple_item_view, "field 'age_simple_item_view'", SimpleItemView.class);
    ageItemView = ageItem;
    ageItem.setOnClickListener(new FemaleAgeClickListener(this, fragment));
    
    View cityItem = Utils.findRequiredView(view, R.id.city_simple_item_view, "field 'city_simple_item_view' and method 'city_simple_item_view'");
    fragment.city_simple_item_view = Utils.castView(cityItem, R.id.city_simple_item_view, "field 'city_simple_item_view'", SimpleItemView.class);
    cityItemView = cityItem;
    cityItem.setOnClickListener(new FemaleCityClickListener(this, fragment));
    
    View jobItem = Utils.findRequiredView(view, R.id.job_simple_item_view, "field 'job_simple_item_view' and method 'job_simple_item_view'");
    fragment.job_simple_item_view = Utils.castView(jobItem, R.id.job_simple_item_view, "field 'job_simple_item_view'", SimpleItemView.class);
    jobItemView = jobItem;
    jobItem.setOnClickListener(new FemaleJobClickListener(this, fragment));
    
    View heightItem = Utils.findRequiredView(view, R.id.height_simple_item_view, "field 'height_simple_item_view' and method 'height_simple_item_view'");
    fragment.height_simple_item_view = Utils.castView(heightItem, R.id.height_simple_item_view, "field 'height_simple_item_view'", SimpleItemView.class);
    heightItemView = heightItem;
    heightItem.setOnClickListener(new FemaleHeightClickListener(this, fragment));
    
    View weightItem = Utils.findRequiredView(view, R.id.weight_simple_item_view, "field 'weight_simple_item_view' and method 'weight_simple_item_view'");
    fragment.weight_simple_item_view = Utils.castView(weightItem, R.id.weight_simple_item_view, "field 'weight_simple_item_view'", SimpleItemView.class);
    weightItemView = weightItem;
    weightItem.setOnClickListener(new FemaleWeightClickListener(this, fragment));
    
    View chestItem = Utils.findRequiredView(view, R.id.chest_simple_item_view, "field 'chest_simple_item_view' and method 'chest_simple_item_view'");
    fragment.chest_simple_item_view = Utils.castView(chestItem, R.id.chest_simple_item_view, "field 'chest_simple_item_view'", SimpleItemView.class);
    chestItemView = chestItem;
    chestItem.setOnClickListener(new FemaleChestClickListener(this, fragment));
    
    // From here the layout id, the fragment field name and the method name in the description
    // string no longer share one name (contact_wx, contactWx, wechat_simple_item_view). The string
    // only feeds the failure message, so renaming a fragment field means changing both the
    // assignment and this text.
    View wechatItem = Utils.findRequiredView(view, R.id.contact_wx, "field 'contactWx' and method 'wechat_simple_item_view'");
    fragment.contactWx = Utils.castView(wechatItem, R.id.contact_wx, "field 'contactWx'", SimpleItemView.class);
    wechatItemView = wechatItem;
    wechatItem.setOnClickListener(new FemaleWechatClickListener(this, fragment));
    
    View qqItem = Utils.findRequiredView(view, R.id.contact_qq, "field 'qq' and method 'qq_simple_item_view'");
    fragment.qq = Utils.castView(qqItem, R.id.contact_qq, "field 'qq'", SimpleItemView.class);
    qqItemView = qqItem;
    qqItem.setOnClickListener(new FemaleQqClickListener(this, fragment));
    
    View idcardItem = Utils.findRequiredView(view, R.id.idcard, "field 'idcard' and method 'idcard_simple_item_view'");
    fragment.idcard = Utils.castView(idcardItem, R.id.idcard, "field 'idcard'", SimpleItemView.class);
    idcardItemView = idcardItem;
    idcardItem.setOnClickListener(new FemaleIdcardClickListener(this, fragment));
    
    View feelingItem = Utils.findRequiredView(view, R.id.feeling, "field 'feeling' and method 'relationship_simple_item_view'");
    fragment.feeling = Utils.castView(feelingItem, R.id.feeling, "field 'feeling'", SimpleItemView.class);
    feelingItemView = feelingItem;
    feelingItem.setOnClickListener(new FemaleRelationshipClickListener(this, fragment));
    
    View datingItem = Utils.findRequiredView(view, R.id.dating, "field 'dating' and method 'date_simple_item_view'");
    fragment.dating = Utils.castView(datingItem, R.id.dating, "field 'dating'", SimpleItemView.class);
    datingItemView = datingItem;
    datingItem.setOnClickListener(new FemaleDateClickListener(this, fragment));
    
    View tagsItem = Utils.findRequiredView(view, R.id.tags, "field 'tags' and method 'label_simple_item_view'");
    fragment.tags = Utils.castView(tagsItem, R.id.tags, "field 'tags'", SimpleItemView.class);
    tagsItemView = tagsItem;
    tagsItem.setOnClickListener(new FemaleTagsClickListener(this, fragment));
    
  }

  /**
   * Can run once per binding: the fragment reference is taken and cleared before anything else. A
   * second call therefore finds null and throws, instead of touching views that were already
   * released.
   */
  @Override
  public void unbind() {
    ProfileContentFemaleBasicFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Clearing these fields stops the fragment holding on to views from its old hierarchy. Any
    // fragment code that runs after unbind sees null here.
    fragment.subtitle_text_view = null;
    fragment.next_button = null;
    fragment.avatar_view = null;
    fragment.avatar_image_view = null;
    fragment.avatar_text_view = null;
    fragment.nickname_simple_item_view = null;
    fragment.age_simple_item_view = null;
    fragment.city_simple_item_view = null;
    fragment.job_simple_item_view = null;
    fragment.height_simple_item_view = null;
    fragment.weight_simple_item_view = null;
    fragment.chest_simple_item_view = null;
    fragment.contactWx = null;
    fragment.qq = null;
    fragment.idcard = null;
    fragment.feeling = null;
    fragment.dating = null;
    fragment.tags = null;

    // Detaching each listener drops the view's reference to a listener that holds this binding and
    // the fragment. The field is then nulled, so the binding stops referencing the view too.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    
    avatarView.setOnClickListener(null);
    avatarView = null;
    
    nicknameItemView.setOnClickListener(null);
    nicknameItemView = null;
    
    ageItemView.setOnClickListener(null);
    ageItemView = null;
    
    cityItemView.setOnClickListener(null);
    cityItemView = null;
    
    jobItemView.setOnClickListener(null);
    jobItemView = null;
    
    heightItemView.setOnClickListener(null);
    heightItemView = null;
    
    weightItemView.setOnClickListener(null);
    weightItemView = null;
    
    chestItemView.setOnClickListener(null);
    chestItemView = null;
    
    wechatItemView.setOnClickListener(null);
    wechatItemView = null;
    
    qqItemView.setOnClickListener(null);
    qqItemView = null;
    
    idcardItemView.setOnClickListener(null);
    idcardItemView = null;
    
    feelingItemView.setOnClickListener(null);
    feelingItemView = null;
    
    datingItemView.setOnClickListener(null);
    datingItemView = null;
    
    tagsItemView.setOnClickListener(null);
    tagsItemView = null;
    
    // The base binding is released last, after this class has cleared everything it set.
    super.unbind();
  }
}
