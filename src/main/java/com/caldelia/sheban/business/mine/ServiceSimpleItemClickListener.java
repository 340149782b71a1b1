/*
 * Created by SettingFragment_ViewBinding for the service item view. Each debounced click calls
 * SettingFragment.service_simple_item_view, which opens the FAQ page in WebViewFragment.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ServiceSimpleItemClickListener extends DebouncingOnClickListener {
    final SettingFragment_ViewBinding binding;
    final SettingFragment fragment;

    ServiceSimpleItemClickListener(SettingFragment_ViewBinding binding, SettingFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.service_simple_item_view();
    }
}
