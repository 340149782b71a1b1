/*
 * Forwards clicks from the view with id agreement, set up by SettingFragment_ViewBinding, to
 * SettingFragment.agreement. The ButterKnife debouncing base class drops a click that follows too
 * closely on another.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AgreementClickListener extends DebouncingOnClickListener {
    final SettingFragment_ViewBinding binding;
    final SettingFragment fragment;

    AgreementClickListener(SettingFragment_ViewBinding binding, SettingFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.agreement();
    }
}
