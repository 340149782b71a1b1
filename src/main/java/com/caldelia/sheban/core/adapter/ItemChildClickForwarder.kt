/*
 * Adapts the library's untyped child-click callback to a typed SimpleOnItemChildClickListener,
 * passing events on only for a SimpleAdapter and a non-null view.
 */
package com.caldelia.sheban.core.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 为真正的 item child点击监听事件做适配,避免强制类型转换
 */
internal class ItemChildClickForwarder<T>(private val listener: SimpleAdapter.SimpleOnItemChildClickListener<T>) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter !is SimpleAdapter<*>) {
            return
        }
        if (view != null) {
            // Unchecked cast: T is erased, so this relies on the forwarder being set by a
            // SimpleAdapter of the same T.
            listener.onItemChildClick(adapter as SimpleAdapter<T>, view, position)
        }
    }
}
