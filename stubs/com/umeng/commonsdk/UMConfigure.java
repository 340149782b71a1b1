// Stand-in for Umeng's common SDK (com.umeng.commonsdk.UMConfigure), not served: init logs the
// app key and channel it is given; nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channelName, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init appkey=" + appkey + " channel=" + channelName + " (no upload on this host)");
    }
}
