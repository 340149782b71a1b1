/*
 * Runs at subscription time: it first hands the key, the shared map and the new Disposable to the
 * optional Loading, then calls the caller's onSubscribe.
 */
package com.caldelia.sheban.core.async

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class CacheStartConsumer(private val manager: AsyncRunner, private val cache: Loading<*>?, private val key: String, private val onSubscribe: ((Disposable) -> Unit)?) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        cache?.showLoading(key, manager.caches, disposable)
        onSubscribe?.invoke(disposable)
    }
}
