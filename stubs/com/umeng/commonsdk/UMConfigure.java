// Stand-in for Umeng's common SDK (com.umeng.commonsdk.UMConfigure), not served: init logs the
// app key and channel it is given; nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /** Reads the app key and channel from the manifest meta-data UMENG_APPKEY / UMENG_CHANNEL. */
    public static void init(Context context, int deviceType, String pushSecret) {
        android.os.Bundle meta = null;
        try {
            meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    android.content.pm.PackageManager.GET_META_DATA).metaData;
        } catch (Exception ignored) {
        }
        init(context, meta == null ? null : meta.getString("UMENG_APPKEY"),
                meta == null ? null : meta.getString("UMENG_CHANNEL"), deviceType, pushSecret);
    }

    public static void init(Context context, String appkey, String channelName, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init appkey=" + appkey + " channel=" + channelName + " (no upload on this host)");
    }
}
