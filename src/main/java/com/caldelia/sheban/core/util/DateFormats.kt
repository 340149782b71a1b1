package com.caldelia.sheban.core.util

object DateFormats {
    /** The current time in milliseconds. */
    fun now(): Long = System.currentTimeMillis()
}
