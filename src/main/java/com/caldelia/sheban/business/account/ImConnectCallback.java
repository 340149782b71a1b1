/*
 * Receives the result of the RongIM.connect call made by AccountManager.connectIm. On success it
 * writes the IM user id back to the manager and sets notification quiet hours through RongIM.
 * Incorrect-token and error results do nothing.
 */
package com.caldelia.sheban.business.account;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

class ImConnectCallback extends RongIMClient.ConnectCallback {

    final AccountManager accountManager;

    ImConnectCallback(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public void onTokenIncorrect() {

    }

    @Override
    public void onSuccess(String userId) {
        accountManager.rongUserId = userId;
        RongIM.getInstance().setNotificationQuietHours("00:00:00", 1440 - 1, null);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
