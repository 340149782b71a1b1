/*
 * Debounced click listener that forwards button clicks to AuthGuideFragment.ok_gradient_button,
 * which opens the auth dialog. AuthGuideFragment_ViewBinding removes it again in unbind.
 */
package com.caldelia.sheban.business.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OkGradientButtonClickListener extends DebouncingOnClickListener {
    final AuthGuideFragment_ViewBinding binding;
    final AuthGuideFragment fragment;

    OkGradientButtonClickListener(AuthGuideFragment_ViewBinding binding, AuthGuideFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.ok_gradient_button();
    }
}
