/*
 * Dismissing the dialog drops the map entry first and then the subscription; a run that already
 * ended or was cancelled leaves only the entry to remove.
 */
package com.caldelia.sheban.core.async

import android.content.DialogInterface
import io.reactivex.disposables.Disposable

//OnDismissListener: removes the cached task and disposes its subscription
internal class CacheRemoveOnDismissListener(private val tasks: LinkedHashMap<String, Loading<*>>, private val key: String, private val disposable: Disposable) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        tasks.remove(key)
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
