/*
 * Runs Rx observables with the work on Schedulers.io() and the callbacks on the Android main
 * thread, holding their subscriptions in one CompositeDisposable so that disposeAll can cancel
 * them together. subscribe forwards plain callbacks. subscribeCached also reports start, success
 * and error to an optional Loading under a string key, passing caches as a map shared with those
 * callbacks. subscribeTask wraps a plain function in an Observable and then goes through
 * subscribeCached.
 */
package com.caldelia.sheban.core.async

import com.caldelia.sheban.core.util.DateFormats
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 异步任务管理器
 *
 * 使用此管理器可以
 *
 * 1. 自动切换工作线程为 Schedulers.io() 在主线程回调任务
 * 2. 手动尽早回收不必要的任务
 * 3. 不持有任何上下文,不用担心任务引发内存泄露的问题
 */
class AsyncRunner {

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Passed to every Loading callback; AsyncRunner itself never reads or writes its entries.
     */
    internal val caches: LinkedHashMap<String, Loading<*>> = LinkedHashMap()

    /**
     * 尽早结束全部任务
     */
    @SuppressWarnings("unused")
    fun disposeAll() {
        // Tasks started through subscribe, subscribeCached or addDisposable are cancelled; entries in caches
        // are left as they are.
        disposables.clear()
    }

    /**
     * 单独增加一个Disposable
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * 订阅一个Observable,直接返回最终结果的感觉
     */
    fun <T> subscribe(
            observable: Observable<T>,
            onSuccess: ((T) -> Unit)? = null,
            onError: ((Throwable) -> Unit)? = null,
            onComplete: (() -> Unit)? = null,
            onSubscribe: ((Disposable) -> Unit)? = null
    ): Disposable {
        // DisposableAddConsumer adds the subscription to disposables as soon as it starts, before
        // the caller's onSubscribe runs.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        SuccessCallbackConsumer(onSuccess),
                        ErrorCallbackConsumer(onError),
                        TaskRunAction(onComplete),
                        DisposableAddConsumer(this, onSubscribe)
                )
    }

    /**
     * 缓存运行,可以传入一个Cache
     *
     * @param cache 缓存
     */
    fun <T> subscribeCached(
            observable: Observable<T>,
            cache: Loading<T>? = null,
            onSuccess: ((T) -> Unit)? = null,
            onError: ((Throwable) -> Unit)? = null,
            onSubscribe: ((Disposable) -> Unit)? = null
    ): Disposable {
        // The run's key is the string form of DateFormats.now() at call time and reaches the
        // start, success and error consumers; on error Loading is given a retry that calls
        // subscribeCached again with the same observable and callbacks, which produces a new key.
        val key: String = DateFormats.now().toString()
        // Cached runs are added to disposables, so disposeAll cancels them.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        CacheSuccessConsumer(this, cache, key, onSuccess),
                        CacheErrorConsumer(this, cache, key, observable, onSuccess, onError, onSubscribe),
                        NoOpAction,
                        CacheStartConsumer(this, cache, key, onSubscribe)
                ).also { disposables.add(it) }
    }

    /**
     * 运行一个指定的任务
     *
     * @param task 需要运行的任务
     */
    fun <T> subscribeTask(
            task: () -> T,
            cache: Loading<T>? = null,
            onSuccess: ((T) -> Unit)? = null,
            onError: ((Throwable) -> Unit)? = null,
            onSubscribe: ((Disposable) -> Unit)? = null
    ): Disposable {
        // The task only runs when subscribed, so it runs on an io thread.
        val observable = Observable.create(InvokeOnSubscribe(task))
        return subscribeCached(observable, cache, onSuccess, onError, onSubscribe)
    }

}
