/*
 * Empty completion action for subscribeCached, which takes no onComplete callback.
 */
package com.caldelia.sheban.core.async

import io.reactivex.functions.Action

internal object NoOpAction : Action {
    override fun run() {
        //no op
    }
}
