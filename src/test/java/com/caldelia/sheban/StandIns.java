package com.caldelia.sheban;

import com.caldelia.sheban.prefs.AppPrefs;
import com.caldelia.sheban.standin.ApiStandIn;

import io.rong.imlib.RongIMClient;

/**
 * Test helper: one API stand-in per test JVM, and the app's setting pointed at it.
 */
public final class StandIns {
    private static ApiStandIn api;

    private StandIns() {
    }

    /** Starts the stand-in once and points the app at it (the setting lives per test). */
    public static synchronized ApiStandIn api() {
        if (api == null) {
            api = ApiStandIn.start();
        }
        AppPrefs.getInstance().put(AppPrefs.SWITCH_BASE_URL_KEY, api.baseUrl());
        RongIMClient.setServerInfo(api.baseUrl(), null);
        return api;
    }

    private static int phones;

    /** A phone number no other test has used. */
    public static synchronized String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + phones++) % 100_000_000);
    }
}
