/*
 * For each emitted value, reports it to the optional Loading under the run's key before calling
 * the caller's success callback.
 */
package com.caldelia.sheban.core.async

import io.reactivex.functions.Consumer

internal class CacheSuccessConsumer<T>(private val manager: AsyncRunner, private val cache: Loading<T>?, private val key: String, private val callback: ((T) -> Unit)?) : Consumer<T> {
    override fun accept(t: T) {
        cache?.onLoadSuccess(key, manager.caches, t)
        callback?.invoke(t)
    }
}
