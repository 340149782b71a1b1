/*
 * Offers main-thread helpers: a Handler on the main looper, process checks, toasts and clipboard
 * writes.
 */
package com.caldelia.sheban.core.util

import android.app.ActivityManager
import android.content.ClipData
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object UiUtils {
    @JvmField val instance = this

    val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Returns true only if some running process has this process's pid and a name equal to the
     * package name, so a secondary process whose name adds a suffix gets false.
     */
    fun isMainProcess(): Boolean {
        return SystemServices.activityManager.runningAppProcesses.any {
            it.pid == android.os.Process.myPid() && it.processName == app.packageName
        }
    }

    /**
     * True while this process has foreground importance, i.e. one of its activities is visible.
     */
    fun isInForeground(): Boolean {
        val state = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(state)
        return state.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    /**
     * Text is resolved by ResourceUtils.resolveText, so an Int is shown as a string resource.
     */
    @JvmOverloads
    fun showToast(context: Context, value: Any?, isLong: Boolean = false) {
        Toast.makeText(
            context,
            ResourceUtils.resolveText(value),
            if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * The clip label defaults to the package name.
     */
    @JvmOverloads
    fun copyToClipboard(text: CharSequence, label: CharSequence = PackageUtils.packageName2) {
        SystemServices.clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
