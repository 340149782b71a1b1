package com.caldelia.sheban.core.debug

import android.os.Build
import com.caldelia.sheban.core.util.PackageUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app and device facts the debug panel prints: create() reads them, toString() lists them one
 * per line.
 */
class DebugReport {
    private val entries = LinkedHashMap<String, String>()

    fun create(): DebugReport {
        entries.clear()
        entries["应用"] = "${PackageUtils.packageName2} ${PackageUtils.versionName} (${PackageUtils.versionCode})"
        entries["设备"] = "${Build.MANUFACTURER} ${Build.MODEL}"
        entries["系统"] = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
        entries["时间"] = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
        return this
    }

    override fun toString(): String = entries.entries.joinToString("\n") { "${it.key}: ${it.value}" }
}
