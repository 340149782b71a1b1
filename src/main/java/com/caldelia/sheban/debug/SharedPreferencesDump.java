package com.caldelia.sheban.debug;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

/**
 * SP 转储工具类.
 */
public final class SharedPreferencesDump {


    /**
     * 导出当前 APP 的 SP.
     *
     * @param context 上下文.
     * @return SP 的 string 值.
     */
    @NonNull
    public static String dump(@NonNull Context context) {
        // Any exception yields an empty string, so callers always get non-null text; only the
        // default preferences file is read, and a dump ends with a newline.
        String result = "";
        try {
            result = PreferenceManager.getDefaultSharedPreferences(context)
                    .getAll().toString() + "\n";
        } catch (Exception ignored) {

        }
        return result;
    }

}
