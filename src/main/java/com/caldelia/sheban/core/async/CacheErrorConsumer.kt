package com.caldelia.sheban.core.async

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 加载错误时的回调.
 *
 * @param manager 任务管理器
 * @param cache 需要管理的缓存
 * @param key 缓存Key
 * @param observable 因错误而取消的任务
 * @param onRetrySuccess 重试时的成功回调
 * @param onError 错误回调
 * @param onRetryError 重试时的订阅回调
 */
internal class CacheErrorConsumer<T>(
        private val manager: AsyncRunner,
        private val cache: Loading<T>?,
        private val key: String,
        private val observable: Observable<T>,
        private val onRetrySuccess: ((T) -> Unit)?,
        private val onError: ((Throwable) -> Unit)?,
        private val onRetryError: ((Disposable) -> Unit)?
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // The retry resubscribes the same observable through subscribeCached, which makes a new
        // key. onRetrySuccess becomes onSuccess and onRetryError is passed as onSubscribe.
        cache?.onLoadError(key, manager.caches, throwable) {
            manager.subscribeCached(observable, cache, onRetrySuccess, onError, onRetryError)
        }
        // This runs whether or not a cache handled the error.
        onError?.invoke(throwable)
    }
}
