/*
 * View binding for ProfileSexFragment: the constructor finds the female, male and Next views,
 * stores the first two in the fragment's fields, and gives each view a listener that calls the
 * matching fragment method. unbind reverses this, clearing the fragment fields, the listeners and
 * its own view references, and throws if called a second time.
 */
package com.caldelia.sheban.business.profile.create;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;

public final class ProfileSexFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProfileSexFragment target;

  private View femaleView;

  private View maleView;

  private View nextButtonView;

  @UiThread
  public ProfileSexFragment_ViewBinding(ProfileSexFragment target, View source) {
    super(target, source);
    this.target = target;
    // findRequiredView fails if the id is missing from the layout, naming the field and method in
    // its message.
    View view = Utils.findRequiredView(source, R.id.female_view, "field \'female_view\' and method \'female_view\'");
    target.female_view = view;
    this.femaleView = view;
    view.setOnClickListener(new ProfileSexFemaleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.male_view, "field \'male_view\' and method \'male_view\'");
    target.male_view = view;
    this.maleView = view;
    view.setOnClickListener(new ProfileSexMaleClickListener(this, target));
    // next_button is only a method target, so no fragment field receives this view.
    View nextView = Utils.findRequiredView(source, R.id.next_button, "method \'next_button\'");
    this.nextButtonView = nextView;
    nextView.setOnClickListener(new ProfileSexNextClickListener(this, target));
  }

  @Override
  public void unbind() {
    ProfileSexFragment target = this.target;
    // target is cleared first, so a second unbind finds null and throws instead of touching
    // released views.
    if (target != null) {
      this.target = null;
      target.female_view = null;
      target.male_view = null;
      this.femaleView.setOnClickListener(null);
      this.femaleView = null;
      this.maleView.setOnClickListener(null);
      this.maleView = null;
      this.nextButtonView.setOnClickListener(null);
      this.nextButtonView = null;
      super.unbind();
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
