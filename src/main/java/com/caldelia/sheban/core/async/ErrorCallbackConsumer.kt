/*
 * Forwards an error to the optional callback; with no callback, the error is dropped.
 */
package com.caldelia.sheban.core.async

import io.reactivex.functions.Consumer

internal class ErrorCallbackConsumer(private val onError: ((Throwable) -> Unit)?) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        onError?.invoke(t)
    }
}
