/*
 * Base list adapter whose rows are SimpleItem wrappers, so single-layout and multi-layout lists
 * share one code path. Layouts are registered under an enum ordinal, and the library picks a row's
 * layout from SimpleItem.getItemType. convert then sends SingleType.SINGLE rows to convertSingle
 * with the bare data and all other rows to convertMulti with the whole wrapper. Click listeners
 * are stored wrapped in forwarders, so callers receive a typed SimpleAdapter instead of the
 * library's base adapter.
 */
package com.caldelia.sheban.core.adapter

import android.view.View
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter

/**
 * 简单的列表适配器
 *
 * 通过设置 [BaseMultiItemQuickAdapter] 泛型为 [SimpleItem] 封装了对多类型的支持,以方便使用.
 * 如有只需要单类型的列表使用 [setSingleLayout] 设置一个item类型,并且通过 [convertSingle]
 * 来设置每一项数据的Holder,多类型布局请参见 [addMultiItem] [convertMulti].
 *
 * 通过实现 [SimpleOnItemClickListener] [SimpleOnItemChildClickListener] 可以便捷监听 点击事件.
 *
 * @param <T> 数据类型
 */
abstract class SimpleAdapter<T> : BaseMultiItemQuickAdapter<SimpleItem<T>, SimpleViewHolder>(null) {
    /**
     * @param layoutId item布局资源ID
     */
    protected fun setSingleLayout(@LayoutRes layoutId: Int) {
        addItemType(SingleType.SINGLE.ordinal, layoutId)
    }

    /**
     * @param layoutId item布局资源ID
     *
     */
    protected fun addMultiItem(enum: Enum<*>, @LayoutRes layoutId: Int) {
        // Only the ordinal is kept, so constants of different enum classes with the same ordinal
        // share one layout, although convert still tells SingleType.SINGLE apart by identity.
        addItemType(enum.ordinal, layoutId)
    }

    final override fun convert(helper: SimpleViewHolder?, item: SimpleItem<T>?) {
        // A null holder or item binds nothing.
        if (helper != null && item != null) {
            if (item.type === SingleType.SINGLE) {
                convertSingle(helper, item.data)
            } else {
                convertMulti(helper, item)
            }
        }
    }

    /**
     * Single/Multi Layout 生效
     *
     * @param data 数据
     */
    protected open fun convertSingle(helper: SimpleViewHolder, data: T) {}

    /**
     * Multi Layout生效
     *
     * @param item 数据
     */
    protected open fun convertMulti(helper: SimpleViewHolder, item: SimpleItem<T>) {}

    /**
     * 点击监听
     */
    interface SimpleOnItemClickListener<T> {
        fun onItemClick(adapter: SimpleAdapter<T>, view: View, position: Int)
    }

    fun setSimpleOnItemClickListener(listener: SimpleOnItemClickListener<T>?) {
        // Null clears the library listener; otherwise a new forwarder replaces it, so only one
        // simple listener is active at a time.
        if (listener == null) {
            onItemClickListener = null
        } else {
            onItemClickListener = ItemClickForwarder(listener)
        }
    }

    /**
     * 子控件(如查看按钮)点击监听
     */
    interface SimpleOnItemChildClickListener<T> {
        fun onItemChildClick(adapter: SimpleAdapter<T>, view: View, position: Int)
    }

    fun setSimpleOnItemChildClickListener(listener: SimpleOnItemChildClickListener<T>?) {
        if (listener == null) {
            onItemChildClickListener = null
        } else {
            onItemChildClickListener = ItemChildClickForwarder(listener)
        }
    }

}
