/*
 * Created by SettingFragment_ViewBinding for the logout item. Each debounced click calls
 * SettingFragment.logout_simple_item_view, which shows the confirmation dialog tagged for logout.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LogoutSimpleItemClickListener extends DebouncingOnClickListener {
    final SettingFragment_ViewBinding binding;
    final SettingFragment fragment;

    LogoutSimpleItemClickListener(SettingFragment_ViewBinding binding, SettingFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.logout_simple_item_view();
    }
}
