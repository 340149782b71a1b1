package com.caldelia.sheban.core.adapter

/**
 * The one view type of a [SimpleAdapter] set up with setSingleLayout; [SimpleItem]'s default type.
 */
enum class SingleType {
    SINGLE
}
