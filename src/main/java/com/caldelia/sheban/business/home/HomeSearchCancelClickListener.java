/*
 * Debounced click handler for the search screen. Each accepted tap calls cancel_view on the
 * fragment, and taps closer together than the debounce allows are dropped.
 */
package com.caldelia.sheban.business.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeSearchCancelClickListener extends DebouncingOnClickListener {
    final HomeSearchFragment_ViewBinding binding;
    final HomeSearchFragment fragment;

    HomeSearchCancelClickListener(HomeSearchFragment_ViewBinding binding, HomeSearchFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.cancel_view();
    }
}
