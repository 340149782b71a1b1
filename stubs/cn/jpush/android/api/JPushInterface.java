package cn.jpush.android.api;

import android.content.Context;

/** Stand-in for JPush (temporary, replaced by the service stand-ins). */
public class JPushInterface {
    private static String registrationId = "";

    public static void init(Context context) {
        if (registrationId.isEmpty()) {
            registrationId = Long.toHexString(System.nanoTime());
        }
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }
}
