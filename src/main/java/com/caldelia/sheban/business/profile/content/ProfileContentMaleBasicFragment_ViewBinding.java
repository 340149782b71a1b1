/*
 * Links ProfileContentMaleBasicFragment's bound fields to views in its layout and attaches a click
 * listener to each clickable view. The constructor runs on the UI thread with the fragment's root
 * view and fills the target's fields in order. unbind reverses those steps: it nulls the target
 * fields, detaches the listeners, then calls the superclass. unbind may run only once.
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

public final class ProfileContentMaleBasicFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * Set to null in unbind; a null value marks the binding as already cleared.
     */
    private ProfileContentMaleBasicFragment target;

    /**
     * Clickable views are kept here as well as on the target, so unbind can still detach their
     * listeners after it has nulled the target's fields.
     */
    private View nextButtonView;
    private View avatarView;
    private View nicknameView;
    private View ageView;
    private View cityView;
    private View jobView;
    private View labelView;

    @UiThread
    public ProfileContentMaleBasicFragment_ViewBinding(ProfileContentMaleBasicFragment target, View view) {
        super(target, view);
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // description string names the field in that error.
        target.subtitle_text_view = Utils.findRequiredViewAsType(view, R.id.subtitle_text_view, "field 'subtitle_text_view'", TextView.class);
        // A view that is both a field and a click target is first found as a plain View, then
        // cast, so the error text can name both the field and the method.
        View nextButtonView = Utils.findRequiredView(view, R.id.next_button, "field 'next_button' and method 'next_button'");
        target.next_button = Utils.castView(nextButtonView, R.id.next_button, "field 'next_button'", NextButton.class);
        this.nextButtonView = nextButtonView;
        // Each listener is built with this binding and the fragment, in the same way as the Female
        // and Contact listeners.
        nextButtonView.setOnClickListener(new MaleNextClickListener(this, target));

        View avatarView = Utils.findRequiredView(view, R.id.avatar_view, "field 'avatar_view' and method 'avatar_view'");
        target.avatar_view = avatarView;
        this.avatarView = avatarView;
        avatarView.setOnClickListener(new MaleAvatarClickListener(this, target));

        target.avatar_image_view = Utils.findRequiredViewAsType(view, R.id.avatar_image_view, "field 'avatar_image_view'", ImageView.class);
        target.avatar_text_view = Utils.findRequiredViewAsType(view, R.id.avatar_text_view, "field 'avatar_text_view'", TextView.class);
        View nicknameView = Utils.findRequiredView(view, R.id.nickname_simple_item_view, "field 'nickname_simple_item_view' and method 'nickname_simple_item_view'");
        target.nickname_simple_item_view = Utils.castView(nicknameView, R.id.nickname_simple_item_view, "field 'nickname_simple_item_view'", SimpleItemView.class);
        this.nicknameView = nicknameView;
        nicknameView.setOnClickListener(new MaleNicknameClickListener(this, target));

        View ageView = Utils.findRequiredView(view, R.id.age_simple_item_view, "field 'age_simple_item_view' and method 'age_simple_item_view'");
        target.age_simple_item_view = Utils.castView(ageView, R.id.age_simple_item_view, "field 'age_simple_item_view'", SimpleItemView.class);
        this.ageView = ageView;
        ageView.setOnClickListener(new MaleAgeClickListener(this, target));

        View cityView = Utils.findRequiredView(view, R.id.city_simple_item_view, "field 'city_simple_item_view' and method 'city_simple_item_view'");
        target.city_simple_item_view = Utils.castView(cityView, R.id.city_simple_item_view, "field 'city_simple_item_view'", SimpleItemView.class);
        this.cityView = cityView;
        cityView.setOnClickListener(new MaleCityClickListener(this, target));

        View jobView = Utils.findRequiredView(view, R.id.job_simple_item_view, "field 'job_simple_item_view' and method 'job_simple_item_view'");
        target.job_simple_item_view = Utils.castView(jobView, R.id.job_simple_item_view, "field 'job_simple_item_view'", SimpleItemView.class);
        this.jobView = jobView;
        jobView.setOnClickListener(new MaleJobClickListener(this, target));

        View labelView = Utils.findRequiredView(view, R.id.label_simple_item_view, "field 'label_simple_item_view' and method 'label_simple_item_view'");
        target.label_simple_item_view = Utils.castView(labelView, R.id.label_simple_item_view, "field 'label_simple_item_view'", SimpleItemView.class);
        this.labelView = labelView;
        labelView.setOnClickListener(new MaleLabelClickListener(this, target));
    }

    /**
     * A second call throws, because the first call has already set target to null.
     */
    @Override
    public void unbind() {
        ProfileContentMaleBasicFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before any views are touched, so a repeated unbind fails at once.
        this.target = null;

        // Clearing these fields drops the fragment's references to this view hierarchy.
        target.subtitle_text_view = null;
        target.next_button = null;
        target.avatar_view = null;
        target.avatar_image_view = null;
        target.avatar_text_view = null;
        target.nickname_simple_item_view = null;
        target.age_simple_item_view = null;
        target.city_simple_item_view = null;
        target.job_simple_item_view = null;
        target.label_simple_item_view = null;

        // Detaching the listeners removes the views' references to the listeners, which hold this
        // binding and the fragment.
        this.nextButtonView.setOnClickListener(null);
        this.nextButtonView = null;
        this.avatarView.setOnClickListener(null);
        this.avatarView = null;
        this.nicknameView.setOnClickListener(null);
        this.nicknameView = null;
        this.ageView.setOnClickListener(null);
        this.ageView = null;
        this.cityView.setOnClickListener(null);
        this.cityView = null;
        this.jobView.setOnClickListener(null);
        this.jobView = null;
        this.labelView.setOnClickListener(null);
        this.labelView = null;

        // The superclass unbind runs last, after this class has released its own fields and
        // listeners.
        super.unbind();
    }
}
