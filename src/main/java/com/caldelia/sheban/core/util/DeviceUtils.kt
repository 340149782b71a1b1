package com.caldelia.sheban.core.util

import android.annotation.SuppressLint
import android.provider.Settings

object DeviceUtils {
    /**
     * Read once when the object first initializes; a null from Settings becomes the text "null".
     */
    @SuppressLint("HardwareIds")
    val androidId: String =
        Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
            .toString()

    /**
     * The Android ID serves as the device id.
     */
    val deviceId: String = androidId
}
