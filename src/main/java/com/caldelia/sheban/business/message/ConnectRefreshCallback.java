/*
 * Stops the conversation list's pull-to-refresh spinner once a Rong IM connect attempt ends,
 * whether it reports an error, an incorrect token or success.
 */
package com.caldelia.sheban.business.message;

import io.rong.imlib.RongIMClient;

class ConnectRefreshCallback extends RongIMClient.ConnectCallback {
    /**
     * Read when the callback fires, so it reaches the fragment's swipe layout at that moment.
     */
    final ConversationListContainerFragment fragment;

    ConnectRefreshCallback(ConversationListContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(RongIMClient.ErrorCode error) {
        fragment.swipe_refresh_layout.setRefreshing(false);
    }

    @Override
    public void onTokenIncorrect() {
        fragment.swipe_refresh_layout.setRefreshing(false);
    }

    @Override
    public void onSuccess(String s) {
        fragment.swipe_refresh_layout.setRefreshing(false);
    }
}
