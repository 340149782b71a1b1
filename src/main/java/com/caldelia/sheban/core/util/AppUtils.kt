/*
 * Exposes the application instance as a property and as a static getter for Java.
 */
package com.caldelia.sheban.core.util

import com.caldelia.sheban.core.AppApplication

val app: AppApplication
    get() = AppApplication.getInstance()

object AppUtils {
    @JvmStatic
    fun getApp(): AppApplication = app
}
