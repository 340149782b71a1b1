package com.caldelia.sheban;

import com.caldelia.sheban.core.AppApplication;
import com.caldelia.sheban.net.NetHelper;

import io.rong.imlib.RongIMClient;

/**
 * The app's Application, named in the manifest.
 */
public class MainApplication extends AppApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Chat talks to the IM cloud beside the app's server.
        RongIMClient.setServerInfo(NetHelper.getInstance().getEnvironment().url, null);
    }
}
