/*
 * Wraps one data value with an enum constant whose ordinal becomes the row's item type; wrapAll
 * wraps a list in order, giving each element the default SingleType.SINGLE.
 */
package com.caldelia.sheban.core.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 一个简单列表的子项包装类
 *
 * @param <T> 子项源数据类型
 */
class SimpleItem<T> @JvmOverloads constructor(val data: T, val type: Enum<*> = SingleType.SINGLE) : MultiItemEntity, Serializable {

    override fun getItemType(): Int {
        return type.ordinal
    }

    companion object {

        fun <T> wrapAll(datas: List<T>): List<SimpleItem<T>> {
            // Presized to the input list, so adding never has to grow it.
            val list: MutableList<SimpleItem<T>> = java.util.ArrayList(datas.size)
            for (o in datas) {
                list.add(SimpleItem(o))
            }
            return list
        }
    }
}
