/*
 * Debounced click handler for the female search screen's confirm button. Each accepted tap calls
 * ok_gradient_button, and taps closer together than the debounce allows are dropped.
 */
package com.caldelia.sheban.business.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeSearchFemaleClickListener extends DebouncingOnClickListener {
    final HomeSearchFemaleFragment_ViewBinding binding;
    final HomeSearchFemaleFragment fragment;

    HomeSearchFemaleClickListener(HomeSearchFemaleFragment_ViewBinding binding, HomeSearchFemaleFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.ok_gradient_button();
    }
}
