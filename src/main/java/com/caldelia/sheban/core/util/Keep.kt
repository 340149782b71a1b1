package com.caldelia.sheban.core.util

/**
 * 防混淆接口.
 */
@androidx.annotation.Keep
interface Keep
