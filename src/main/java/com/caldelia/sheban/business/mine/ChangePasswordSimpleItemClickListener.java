/*
 * Created by SettingFragment_ViewBinding for the change password item. Each debounced click calls
 * SettingFragment.change_password_simple_item_view, which starts ChangePasswordFragment.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePasswordSimpleItemClickListener extends DebouncingOnClickListener {
    final SettingFragment_ViewBinding binding;
    final SettingFragment fragment;

    ChangePasswordSimpleItemClickListener(SettingFragment_ViewBinding binding, SettingFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.change_password_simple_item_view();
    }
}
