/*
 * Created by SettingFragment_ViewBinding for the blacklist item view. Each click that passes the
 * ButterKnife debounce calls SettingFragment.blacklist_simple_item_view, which starts
 * BlacklistFragment.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BlacklistSimpleItemClickListener extends DebouncingOnClickListener {
    final SettingFragment_ViewBinding binding;
    final SettingFragment fragment;

    BlacklistSimpleItemClickListener(SettingFragment_ViewBinding binding, SettingFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.blacklist_simple_item_view();
    }
}
