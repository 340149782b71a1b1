// Stand-in for Rong IM (io.rong.common.RLog): the kit's logger, over android.util.Log.
package io.rong.common;

import android.util.Log;

public final class RLog {
    public static int e(String tag, String msg) { return Log.e(tag, msg); }
    public static int w(String tag, String msg) { return Log.w(tag, msg); }
    public static int i(String tag, String msg) { return Log.i(tag, msg); }
}
