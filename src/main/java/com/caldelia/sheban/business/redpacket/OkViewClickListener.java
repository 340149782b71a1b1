/*
 * Forwards debounced taps on the send screen's ok view to RedPacketSendFragment.ok_view, which
 * checks the amount and opens the pay dialog.
 */
package com.caldelia.sheban.business.redpacket;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OkViewClickListener extends DebouncingOnClickListener {
    final RedPacketSendFragment_ViewBinding binding;

    final RedPacketSendFragment fragment;

    OkViewClickListener(RedPacketSendFragment_ViewBinding binding, RedPacketSendFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.ok_view();
    }
}
