/*
 * Connects an InvitePostFragment's annotated fields and click handlers to the views of its layout.
 * After the base binding runs, the constructor looks up each view by id and casts it to the
 * field's type. For each view the fragment handles clicks on, it keeps the view in a field of this
 * binding and installs a listener built from this binding and the target. unbind undoes this in
 * order: the fragment's fields, then the listeners and kept views, then the base binding.
 */
package com.caldelia.sheban.business.invite;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.business.upload.UploadImagesLayout;
import com.caldelia.sheban.view.widget.GradientButton;
import com.caldelia.sheban.view.widget.SimpleItemView;

public final class InvitePostFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private InvitePostFragment target;

  /**
   * These views are kept so unbind can detach their click listeners. tv_imgs_num and
   * upload_images_layout have no click handler and need no such field.
   */
  private View cityItemView;

  private View dateItemView;

  private View timeItemView;

  private View okButtonView;

  private View topicItemView;

  private View tagsItemView;

  private View supplementItemView;

  private View enrollItemView;

  @UiThread
  public InvitePostFragment_ViewBinding(final InvitePostFragment target, View source) {
    // The base binding receives the same target and source first, so its views are bound before
    // the fragment's own fields are filled.
    super(target, source);

    this.target = target;

    target.upload_images_layout = Utils.findRequiredViewAsType(source, R.id.upload_images_layout, "field 'upload_images_layout'", UploadImagesLayout.class);
    // One lookup serves both the field and the click handler. findRequiredView fails if the id is
    // absent, and castView checks the type before the same instance is stored and given its
    // listener.
    View view = Utils.findRequiredView(source, R.id.city_simple_item_view, "field 'city_simple_item_view' and method 'city_simple_item_view'");
    target.city_simple_item_view = Utils.castView(view, R.id.city_simple_item_view, "field 'city_simple_item_view'", SimpleItemView.class);
    cityItemView = view;
    // The listener gets both this binding and the target. The lookup description pairs this view
    // with the fragment's city_simple_item_view method.
    view.setOnClickListener(new InvitePostCityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.date_simple_item_view, "field 'date_simple_item_view' and method 'date_simple_item_view'");
    target.date_simple_item_view = Utils.castView(view, R.id.date_simple_item_view, "field 'date_simple_item_view'", SimpleItemView.class);
    dateItemView = view;
    view.setOnClickListener(new InvitePostDateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.time_simple_item_view, "field 'time_simple_item_view' and method 'time_simple_item_view'");
    target.time_simple_item_view = Utils.castView(view, R.id.time_simple_item_view, "field 'time_simple_item_view'", SimpleItemView.class);
    timeItemView = view;
    view.setOnClickListener(new InvitePostTimeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ok_gradient_button, "field 'ok_gradient_button' and method 'ok_gradient_button'");
    target.ok_gradient_button = Utils.castView(view, R.id.ok_gradient_button, "field 'ok_gradient_button'", GradientButton.class);
    okButtonView = view;
    view.setOnClickListener(new InvitePostOkClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.topic, "field 'topic' and method 'goTopics'");
    target.topic = Utils.castView(view, R.id.topic, "field 'topic'", SimpleItemView.class);
    topicItemView = view;
    view.setOnClickListener(new InvitePostTopicsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tags, "field 'tags' and method 'goTags'");
    target.tags = Utils.castView(view, R.id.tags, "field 'tags'", SimpleItemView.class);
    tagsItemView = view;
    view.setOnClickListener(new InvitePostTagsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.supplement, "field 'supplementView' and method 'supplement'");
    target.supplementView = Utils.castView(view, R.id.supplement, "field 'supplementView'", SimpleItemView.class);
    supplementItemView = view;
    view.setOnClickListener(new InvitePostSupplementClickListener(this, target));
    target.tv_imgs_num = Utils.findRequiredViewAsType(source, R.id.tv_imgs_num, "field 'tv_imgs_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enroll, "field 'enroll' and method 'goEnroll'");
    target.enroll = Utils.castView(view, R.id.enroll, "field 'enroll'", SimpleItemView.class);
    enrollItemView = view;
    view.setOnClickListener(new InvitePostEnrollClickListener(this, target));
  }

  @Override
  public void unbind() {
    InvitePostFragment target = this.target;
    // Throwing on a second call keeps the listener views below, already null, from being
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upload_images_layout = null;
    target.city_simple_item_view = null;
    target.date_simple_item_view = null;
    target.time_simple_item_view = null;
    target.ok_gradient_button = null;
    target.topic = null;
    target.tags = null;
    target.supplementView = null;
    target.tv_imgs_num = null;
    target.enroll = null;

    // Each kept view has its listener removed before its reference is dropped, so clicks after
    // unbind no longer reach the fragment through these listeners.
    cityItemView.setOnClickListener(null);
    cityItemView = null;
    dateItemView.setOnClickListener(null);
    dateItemView = null;
    timeItemView.setOnClickListener(null);
    timeItemView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    topicItemView.setOnClickListener(null);
    topicItemView = null;
    tagsItemView.setOnClickListener(null);
    tagsItemView = null;
    supplementItemView.setOnClickListener(null);
    supplementItemView = null;
    enrollItemView.setOnClickListener(null);
    enrollItemView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
