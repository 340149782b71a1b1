/*
 * Debounced click handler for the male search screen's job row. Each accepted tap calls
 * job_simple_item_view, and taps closer together than the debounce allows are dropped.
 */
package com.caldelia.sheban.business.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeSearchMaleJobClickListener extends DebouncingOnClickListener {
    final HomeSearchMaleFragment_ViewBinding binding;
    final HomeSearchMaleFragment fragment;

    HomeSearchMaleJobClickListener(HomeSearchMaleFragment_ViewBinding binding, HomeSearchMaleFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.job_simple_item_view();
    }
}
