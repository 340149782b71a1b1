/*
 * Forwards debounced taps on the open dialog's open view to RedPacketOpenDialogFragment.open_view,
 * which starts the receive request for the red packet.
 */
package com.caldelia.sheban.business.redpacket;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenViewClickListener extends DebouncingOnClickListener {
    final RedPacketOpenDialogFragment_ViewBinding binding;

    final RedPacketOpenDialogFragment fragment;

    OpenViewClickListener(RedPacketOpenDialogFragment_ViewBinding binding,
                          RedPacketOpenDialogFragment fragment) {
        this.binding = binding;

        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.open_view();
    }
}
