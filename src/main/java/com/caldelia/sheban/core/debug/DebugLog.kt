/*
 * Joins values into newline-separated text, with throwables as stack traces, and prints it in
 * pieces of 4000 characters when isLoggable allows it.
 */
package com.caldelia.sheban.core.debug

import android.util.Log

/**
 * Logging is disabled.
 */
fun isLoggable(): Boolean {
    return false
}

@JvmOverloads
fun log(vararg any: Any?, level: Int = Log.ERROR, tag: String = "applog") {
    // isLoggable always returns false, so every call ends here and nothing is printed.
    if (!isLoggable()) {
        return
    }
    if (any.isEmpty()) {
        return
    }
    buildString {
        for (message in any) {
            var messageStr: Any? = message
            if (messageStr is Throwable) {
                messageStr = Log.getStackTraceString(messageStr)
            }
            appendLine(messageStr)
        }
    }.chunked(4000).forEach {
        Log.println(level, tag, it)
    }
}
