/*
 * Adapts the library's untyped item-click callback to a typed SimpleOnItemClickListener, passing
 * events on only for a SimpleAdapter and a non-null view.
 */
package com.caldelia.sheban.core.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 为真正的 item 点击监听事件做适配,避免强制类型转换
 */
internal class ItemClickForwarder<T>(private val listener: SimpleAdapter.SimpleOnItemClickListener<T>) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter !is SimpleAdapter<*>) {
            return
        }
        if (view != null) {
            // Unchecked cast: T is erased, so this relies on the forwarder being set by a
            // SimpleAdapter of the same T.
            listener.onItemClick(adapter as SimpleAdapter<T>, view, position)
        }
    }
}
