/*
 * Calls MineFragment.goSetting on each click that the ButterKnife debouncing base class lets
 * through, keeping the binding and fragment passed in at construction.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoSettingClickListener extends DebouncingOnClickListener {
    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    GoSettingClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.goSetting();
    }
}
