/*
 * Debounced click handler for the male search screen's confirm button. Each accepted tap calls
 * ok_gradient_button, and taps closer together than the debounce allows are dropped.
 */
package com.caldelia.sheban.business.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeSearchMaleOkClickListener extends DebouncingOnClickListener {
    final HomeSearchMaleFragment_ViewBinding binding;
    final HomeSearchMaleFragment fragment;

    HomeSearchMaleOkClickListener(HomeSearchMaleFragment_ViewBinding binding, HomeSearchMaleFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.ok_gradient_button();
    }
}
