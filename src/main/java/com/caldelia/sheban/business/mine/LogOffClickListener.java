/*
 * Created by SettingFragment_ViewBinding for the logoff view. Each debounced click calls
 * SettingFragment.logOff, which asks for confirmation before sending the logoff request.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LogOffClickListener extends DebouncingOnClickListener {
    final SettingFragment_ViewBinding binding;
    final SettingFragment fragment;

    LogOffClickListener(SettingFragment_ViewBinding binding, SettingFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.logOff();
    }
}
