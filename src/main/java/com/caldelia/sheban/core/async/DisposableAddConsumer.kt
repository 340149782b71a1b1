/*
 * At subscription time, registers the Disposable with the runner so that disposeAll cancels it,
 * then calls the optional onSubscribe.
 */
package com.caldelia.sheban.core.async

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class DisposableAddConsumer(private val manager: AsyncRunner, private val onSubscribe: ((Disposable) -> Unit)?) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        manager.addDisposable(disposable)
        onSubscribe?.invoke(disposable)
    }
}
