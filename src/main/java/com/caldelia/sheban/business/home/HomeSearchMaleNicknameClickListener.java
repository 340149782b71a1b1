/*
 * Debounced click handler for the male search screen's nickname row. Each accepted tap calls
 * nickname_simple_item_view, and taps closer together than the debounce allows are dropped.
 */
package com.caldelia.sheban.business.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeSearchMaleNicknameClickListener extends DebouncingOnClickListener {
    final HomeSearchMaleFragment_ViewBinding binding;
    final HomeSearchMaleFragment fragment;

    HomeSearchMaleNicknameClickListener(HomeSearchMaleFragment_ViewBinding binding, HomeSearchMaleFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.nickname_simple_item_view();
    }
}
