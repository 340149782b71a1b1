/*
 * Reads resources through the application context: density values, text from ids or values, theme
 * colors and raw files.
 */
package com.caldelia.sheban.core.util

import android.content.Context
import android.util.DisplayMetrics
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.RawRes
import androidx.core.content.res.getColorOrThrow

object ResourceUtils {
    private val displayMetrics2: DisplayMetrics
        get() = resources2.displayMetrics
    val density: Float
        get() = displayMetrics2.density
    val scaledDensity: Float
        get() = displayMetrics2.scaledDensity

    /**
     * An Int is taken as a string resource id and looked up; anything else uses toString, so null
     * becomes the text "null".
     */
    fun resolveText(value: Any?): String {
        return when (value) {
            is Int -> {
                resources2.getString(value)
            }
            else -> value.toString()
        }
    }

    /**
     * Resolves the color of a theme attribute.
     */
    @ColorInt
    fun getAttrValue(context: Context, @AttrRes attr: Int): Int {
        val ta = context.obtainStyledAttributes(intArrayOf(attr))
        // getColorOrThrow throws when the attribute does not resolve to a value.
        val value = ta.getColorOrThrow(0)
        ta.recycle()
        return value
    }


    /**
     * Any failure yields null; use closes the reader after reading.
     */
    fun readRawText(@RawRes rawId: Int): String? {
        return try {
        resources2.openRawResource(rawId)
            .bufferedReader()
            .use { it.readText() }
        } catch (e: Exception) {
            null
        }
    }
}
