/*
 * Calls MineEvaluateDialogFragment.close on each click that the ButterKnife debouncing base class
 * lets through, holding the binding and dialog fragment given at construction.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineEvaluateCloseClickListener extends DebouncingOnClickListener {
    final MineEvaluateDialogFragment_ViewBinding binding;
    final MineEvaluateDialogFragment fragment;

    MineEvaluateCloseClickListener(MineEvaluateDialogFragment_ViewBinding binding, MineEvaluateDialogFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.close();
    }
}
