/*
 * Extends the base binding: super binds the shared views first, then this binds the button. unbind
 * clears its own listener before calling super.unbind, and throws when the binding was already
 * cleared.
 */
package com.caldelia.sheban.business.auth;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;

public final class AuthGuideFragment_ViewBinding extends BaseFragment_ViewBinding {
    private AuthGuideFragment target;

    private View okGradientButton;

    @UiThread
    public AuthGuideFragment_ViewBinding(final AuthGuideFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ok_gradient_button, "method 'ok_gradient_button'");
        okGradientButton = view;
        view.setOnClickListener(new OkGradientButtonClickListener(this, target));
    }

    @Override
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        okGradientButton.setOnClickListener(null);
        okGradientButton = null;

        super.unbind();
    }
}
