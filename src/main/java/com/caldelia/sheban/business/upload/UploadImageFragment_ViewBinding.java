/*
 * Wires UploadImageFragment's preview, ok button and burn checkbox from the inflated view. Ok
 * button clicks go through an OkButtonListener built around this binding and the fragment, and
 * unbind undoes all of it.
 */
package com.caldelia.sheban.business.upload;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.GradientButton;
import com.caldelia.sheban.view.widget.SimpleImageView;

public final class UploadImageFragment_ViewBinding extends BaseFragment_ViewBinding {

    private UploadImageFragment target;

    private View okButtonView;

    @UiThread
    public UploadImageFragment_ViewBinding(UploadImageFragment target, View view) {
        super(target, view);
        this.target = target;
        target.simple_image_view = Utils.findRequiredViewAsType(view, R.id.simple_image_view, "field 'simple_image_view'", SimpleImageView.class);
        // Every lookup is required, so a layout missing any of these ids fails here instead of
        // leaving a null field.
        View view1 = Utils.findRequiredView(view, R.id.ok_gradient_button, "field 'ok_gradient_button' and method 'ok_gradient_button'");
        target.ok_gradient_button = Utils.castView(view1, R.id.ok_gradient_button, "field 'ok_gradient_button'", GradientButton.class);
        okButtonView = view1;
        view1.setOnClickListener(new OkButtonListener(this, target));
        target.burn_check_box = Utils.findRequiredViewAsType(view, R.id.burn_check_box, "field 'burn_check_box'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // unbind may run only once; a second call throws. Fields and the click listener are
        // cleared before the base binding unbinds.
        UploadImageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.simple_image_view = null;
        target.ok_gradient_button = null;
        target.burn_check_box = null;

        // Clearing the listener drops the button's reference to the fragment.
        okButtonView.setOnClickListener(null);
        okButtonView = null;

        super.unbind();
    }
}
