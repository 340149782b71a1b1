/*
 * Caches views looked up by id until the view hierarchy is destroyed; subclasses may override
 * back-press handling.
 */
package com.caldelia.sheban.core.fragment

import android.view.View
import androidx.fragment.app.Fragment

open abstract class CoreFragment : Fragment() {
    private var viewCache: HashMap<Int, View>? = null

    /**
     * 提高查找控件性能
     */
    open fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            // Null results are not cached, so later calls retry the lookup.
            view = this.view?.findViewById<View>(id) ?: return null
            viewCache!![id] = view
        }
        return view
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    open fun onBackPressed(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views of the destroyed hierarchy so a recreated view is looked up afresh.
        clearViewCache()
    }
}
