/*
 * Wires UploadVideoFragment's video preview and ok button from the inflated view. Ok button clicks
 * go through a VideoOkButtonListener built around this binding and the fragment, and unbind undoes
 * both.
 */
package com.caldelia.sheban.business.upload;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.GradientButton;
import com.caldelia.sheban.view.widget.SimpleVideoView;

public final class UploadVideoFragment_ViewBinding extends BaseFragment_ViewBinding {

    private UploadVideoFragment target;

    private View okButtonView;

    @UiThread
    public UploadVideoFragment_ViewBinding(UploadVideoFragment target, View view) {
        super(target, view);
        this.target = target;
        target.simple_video_view = Utils.findRequiredViewAsType(view, R.id.simple_video_view, "field 'simple_video_view'", SimpleVideoView.class);
        // Both lookups are required, so a layout lacking either id fails at bind time instead of
        // leaving a null field.
        View view1 = Utils.findRequiredView(view, R.id.ok_gradient_button, "field 'ok_gradient_button' and method 'ok_gradient_button'");
        target.ok_gradient_button = Utils.castView(view1, R.id.ok_gradient_button, "field 'ok_gradient_button'", GradientButton.class);
        okButtonView = view1;
        view1.setOnClickListener(new VideoOkButtonListener(this, target));
    }

    @Override
    public void unbind() {
        // unbind may run only once; a second call throws. The click listener is detached before
        // the base binding unbinds.
        UploadVideoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.simple_video_view = null;
        target.ok_gradient_button = null;

        okButtonView.setOnClickListener(null);
        okButtonView = null;

        super.unbind();
    }
}
