/*
 * Routes taps on the open dialog's close view to RedPacketOpenDialogFragment.close_view. The
 * ButterKnife base class filters out rapid repeat taps.
 */
package com.caldelia.sheban.business.redpacket;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseViewClickListener extends DebouncingOnClickListener {
    /**
     * Stored but never read here; the binding creates this listener with itself and its target.
     */
    final RedPacketOpenDialogFragment_ViewBinding binding;

    final RedPacketOpenDialogFragment fragment;

    CloseViewClickListener(RedPacketOpenDialogFragment_ViewBinding binding,
                           RedPacketOpenDialogFragment fragment) {
        this.binding = binding;

        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.close_view();
    }
}
