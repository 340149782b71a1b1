// Stand-in for JPush (cn.jpush.android.api.JPushInterface): the Android push client is not served
// (io.github.jpush:jiguang-sdk is JPush's server-side REST SDK). There is no push channel here:
// init gives this install a registration id, kept in the app's preferences, and nothing more.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPush";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ID = "registration_id";
    private static boolean debugMode;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    /** Gives this install its id on the first call; later calls keep it. */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_ID, id).apply();
        }
        if (debugMode) {
            Log.d(TAG, "init: registration id " + id + " (no push channel on this host)");
        }
    }

    /** The id init gave this install, or "" before init has ever run. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_ID, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
