/*
 * Created by SettingFragment_ViewBinding for the privacy view. Each debounced click calls
 * SettingFragment.privacy, which opens the privacy page in WebViewFragment.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrivacyClickListener extends DebouncingOnClickListener {
    final SettingFragment_ViewBinding binding;
    final SettingFragment fragment;

    PrivacyClickListener(SettingFragment_ViewBinding binding, SettingFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.privacy();
    }
}
