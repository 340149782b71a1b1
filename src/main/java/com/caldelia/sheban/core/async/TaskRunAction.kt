/*
 * Completion action that calls the optional callback; a null callback makes it do nothing.
 */
package com.caldelia.sheban.core.async

import io.reactivex.functions.Action

internal class TaskRunAction(private val task: (() -> Unit)?) : Action {

    override fun run() {
        task?.invoke()
    }
}
