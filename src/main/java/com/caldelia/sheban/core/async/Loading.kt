package com.caldelia.sheban.core.async

import io.reactivex.disposables.Disposable

/**
 * Shows the state of a cached run of AsyncRunner.subscribeCached; caches holds the runs in progress
 * by key, and retry starts the run again.
 */
interface Loading<T> {
    fun showLoading(key: String, caches: LinkedHashMap<String, Loading<*>>, disposable: Disposable)

    fun onLoadSuccess(key: String, caches: LinkedHashMap<String, Loading<*>>, t: T)

    fun onLoadError(key: String, caches: LinkedHashMap<String, Loading<*>>, throwable: Throwable, retry: () -> Unit)
}
