/*
 * Calls MineFragment.burn_recovery_view on each click that the ButterKnife debouncing base class
 * lets through, keeping the binding and fragment given at construction.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BurnRecoveryClickListener extends DebouncingOnClickListener {
    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    BurnRecoveryClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.burn_recovery_view();
    }
}
