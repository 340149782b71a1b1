/*
 * Turns a plain function into a one-shot Observable: the function runs on the subscribing thread,
 * and its result is emitted once and then completed, while a thrown error becomes onError.
 */
package com.caldelia.sheban.core.async

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * 调用指定的任务
 *
 * @param task 指定的任务
 */
internal class InvokeOnSubscribe<T>(private val task: () -> T) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        try {
            val t = task()
            @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
            if (!emitter.isDisposed) {
                emitter.onNext(t)
                emitter.onComplete()
            }
        } catch (e: Throwable) {
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
        }
    }
}
