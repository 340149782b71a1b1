package com.caldelia.sheban;

import com.caldelia.sheban.core.AppApplication;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.NetHelper;
import com.caldelia.sheban.preload.StartupDataLoader;

import io.rong.imlib.RongIMClient;

/**
 * The app's Application, named in the manifest.
 */
public class MainApplication extends AppApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once the main loop turns, after onCreate: reads the server setting then.
        UiUtils.instance.getHandler().post(() -> {
            // Chat talks to the IM cloud beside the app's server.
            RongIMClient.setServerInfo(NetHelper.getInstance().getEnvironment().url, null);
            StartupDataLoader.init();
        });
    }
}
