/*
 * Looks up Android system services through the application context, with one property per service.
 * Each getter calls ContextCompat.getSystemService on every access, so nothing is cached and the
 * service always comes from the app context, never from an activity. When the lookup returns null,
 * the getter throws WTFException instead of returning null, so callers get a non-null type and
 * need no null checks.
 */
package com.caldelia.sheban.core.util

import android.app.ActivityManager
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.ClipboardManager
import android.hardware.camera2.CameraManager
import android.os.Vibrator
import android.telephony.TelephonyManager
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.caldelia.sheban.core.exception.WTFException

object SystemServices {
    /**
     * Lets Java callers reach the object as SystemServices.instance.
     */
    @JvmField val instance = this

    /**
     * UiUtils.isMainProcess reads runningAppProcesses from this manager.
     */
    val activityManager: ActivityManager
        get() = ContextCompat.getSystemService(app, ActivityManager::class.java)
            ?: throw WTFException()
    val cameraManager: CameraManager
        get() = ContextCompat.getSystemService(app, CameraManager::class.java)
            ?: throw WTFException()
    val clipboardManager: ClipboardManager
        get() = ContextCompat.getSystemService(app, ClipboardManager::class.java)
            ?: throw WTFException()
    val downloadManager: DownloadManager
        get() = ContextCompat.getSystemService(app, DownloadManager::class.java)
            ?: throw WTFException()
    val inputMethodManager: InputMethodManager
        get() = ContextCompat.getSystemService(app, InputMethodManager::class.java)
            ?: throw WTFException()
    val notificationManager: NotificationManager
        get() = ContextCompat.getSystemService(app, NotificationManager::class.java)
            ?: throw WTFException()
    val telephonyManager: TelephonyManager
        get() = ContextCompat.getSystemService(app, TelephonyManager::class.java)
            ?: throw WTFException()
    val vibrator: Vibrator
        get() = ContextCompat.getSystemService(app, Vibrator::class.java)
            ?: throw WTFException()
    val windowManager: WindowManager
        get() = ContextCompat.getSystemService(app, WindowManager::class.java)
            ?: throw WTFException()
}
