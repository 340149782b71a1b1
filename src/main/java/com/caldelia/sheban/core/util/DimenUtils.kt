/*
 * Converts dp and sp to pixels using the app's display density, either truncating or rounding the
 * result.
 */
@file:JvmName("DimenUtils")

package com.caldelia.sheban.core.util

import android.content.res.Resources
import kotlin.math.roundToInt

val resources2: Resources
    get() = app.resources

fun dpToPxFloat(dp: Float): Float {
    return dp * ResourceUtils.density
}

fun dpToPx(dp: Float): Int {
    return dpToPxFloat(dp).toInt()
}

/**
 * Rounds instead of truncating: 10 dp at density 2.75 gives 27.5, which dpToPx turns into 27 and
 * this turns into 28.
 */
fun dpToPxRound(dp: Float): Int {
    return dpToPxFloat(dp).roundToInt()
}

fun spToPxFloat(sp: Float): Float {
    return sp * ResourceUtils.scaledDensity
}

fun spToPx(sp: Float): Int {
    return spToPxFloat(sp).toInt()
}

fun spToPxRound(sp: Float): Int {
    return spToPxFloat(sp).roundToInt()
}

@Deprecated("使用 dpToPxRound", ReplaceWith(""))
fun deprecatedDpToPx(dp: Float) {
}

@Deprecated("使用 spToPxRound", ReplaceWith(""))
fun deprecatedSpToPx(sp: Float) {
}
