/*
 * Debounced click handler for the search screen. Each accepted tap calls close_view on the
 * fragment, and taps closer together than the debounce allows are dropped.
 */
package com.caldelia.sheban.business.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeSearchCloseClickListener extends DebouncingOnClickListener {
    final HomeSearchFragment_ViewBinding binding;
    final HomeSearchFragment fragment;

    HomeSearchCloseClickListener(HomeSearchFragment_ViewBinding binding, HomeSearchFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.close_view();
    }
}
