/*
 * Reads the API level and this app's version information, querying the package manager again on
 * every property access.
 */
package com.caldelia.sheban.core.util

import android.os.Build

object PackageUtils {
    @JvmField val instance = this

    val packageName2: String
        get() = app.packageName

    val isAtLeastApi22: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
    val isAtLeastApi23: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    val isAtLeastApi24: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    val isAtLeastApi25: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
    val isAtLeastApi26: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    val isAtLeastApi27: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1
    val isAtLeastApi28: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    /**
     * Falls back to an empty string when the package info has no version name.
     */
    val versionName: String
        get() = app.packageManager.getPackageInfo(packageName2, 0).versionName ?: ""

    val versionCode: Int
        get() {
            val packageInfo = app.packageManager.getPackageInfo(packageName2, 0)
            return when {
                // From API 28 the long version code is used and converted to Int, which keeps only
                // its low 32 bits.
                isAtLeastApi28 -> packageInfo.longVersionCode.toInt()
                else -> packageInfo.versionCode
            }
        }
}
