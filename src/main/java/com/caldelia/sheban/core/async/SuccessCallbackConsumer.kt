/*
 * Forwards each emitted value to the optional success callback, or ignores it when the callback is
 * null.
 */
package com.caldelia.sheban.core.async

import io.reactivex.functions.Consumer

internal class SuccessCallbackConsumer<T>(private val onSuccess: ((T) -> Unit)?) : Consumer<T> {
    override fun accept(t: T) {
        onSuccess?.invoke(t)
    }
}
