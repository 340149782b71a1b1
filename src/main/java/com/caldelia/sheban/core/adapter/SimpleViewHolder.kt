package com.caldelia.sheban.core.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The view holder of [SimpleAdapter].
 */
open class SimpleViewHolder(view: View) : BaseViewHolder(view)
