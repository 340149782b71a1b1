package com.caldelia.sheban.core.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.caldelia.sheban.core.util.AppUtils

object FragmentHelper {
    fun <T : Fragment> createFragment(fragmentClass: Class<T>): T {
        return fragmentClass.cast(Fragment.instantiate(AppUtils.getApp(), fragmentClass.name))
    }

    fun <T : Fragment> addFragment(
        fm: FragmentManager,
        fragmentClass: Class<T>,
        containerViewId: Int = 0,
        tag: String = fragmentClass.name,
        bundle: Bundle? = null): T {
        val fragment = createFragment(fragmentClass)
        fragment.arguments = bundle
        // commit() runs later, so the returned fragment is not yet attached when this returns.
        fm.beginTransaction().add(containerViewId, fragment, tag).commit()
        return fragment
    }

    /**
     * dispatch back pressed event to the topmost CoreFragment of the fragment manager
     * return true if has consumed
     */
    fun dispatchBackPressed(fm: FragmentManager): Boolean {
        fun onBackPressed(fm: FragmentManager): Boolean {
            for (fragment in fm.fragments.reversed()) {
                // Only the topmost CoreFragment is asked, and its answer is returned even when
                // false; other fragments above it are skipped.
                return when (fragment) {
                    is CoreFragment -> fragment.onBackPressed()
                    else -> continue
                }
            }
            return false
        }
        return onBackPressed(fm)
    }
}
