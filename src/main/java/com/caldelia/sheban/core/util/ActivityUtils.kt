/*
 * Starts activities, fragments hosted in BaseActivity, and system screens, and reports success as
 * a Boolean instead of throwing when no activity matches. Every entry point funnels into one of
 * three launchers: one for a Context, one for an Activity with a request code, and one for a
 * Fragment with a request code. Each of these catches ActivityNotFoundException and returns false.
 * Fragment targets go through createBaseActivityIntent, which points the intent at BaseActivity
 * and passes the fragment class as an extra. Fragment-taking overloads get their context from
 * requireContext, so they throw if the fragment is not attached.
 */
package com.caldelia.sheban.core.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.caldelia.sheban.core.activity.BaseActivity

object ActivityUtils {
    /**
     * Lets Java callers reach the object as ActivityUtils.instance.
     */
    @JvmField val instance = this

    private fun createActivityIntent(
        context: Context,
        activityClass: Class<out Activity>
    ): Intent {
        return Intent(
            context,
            activityClass
        )
    }

    fun startActivity(context: Context, activityClass: Class<out Activity>): Boolean {
        return startActivity(context, createActivityIntent(context, activityClass))
    }

    fun startFragment(context: Context, fragmentClass: Class<out Fragment>): Boolean {
        return startActivity(context, createBaseActivityIntent(context, null, fragmentClass))
    }

    /**
     * Only ActivityNotFoundException turns into false; any other exception from startActivity
     * propagates to the caller.
     */
    fun startActivity(context: Context, intent: Intent): Boolean {
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    fun startBaseActivityIntent(context: Context, intent: Intent): Boolean {
        return startActivity(context, createBaseActivityIntent(context, intent, null))
    }

    fun startBaseActivityIntent(fragment: Fragment, intent: Intent): Boolean {
        return startBaseActivityIntent(fragment.requireContext(), intent)
    }

    fun startFragment(fragment: Fragment, fragmentClass: Class<out Fragment>): Boolean {
        return startFragment(fragment.requireContext(), fragmentClass)
    }

    fun startActivity(fragment: Fragment, activityClass: Class<out Activity>): Boolean {
        return startActivity(fragment.requireContext(), activityClass)
    }

    /**
     * JvmOverloads gives Java a variant without requestCode, and requestCode then defaults to 0.
     */
    @JvmOverloads
    fun startActivityForResult(
        activity: Activity,
        activityClass: Class<out Activity>,
        requestCode: Int = 0
    ): Boolean {
        return startActivityForResult(
            activity,
            createActivityIntent(activity, activityClass),
            requestCode
        )
    }

    @JvmOverloads
    fun startFragmentForResult(
        activity: Activity,
        fragmentClass: Class<out Fragment>,
        requestCode: Int = 0
    ): Boolean {
        return startActivityForResult(
            activity,
            createBaseActivityIntent(activity, null, fragmentClass),
            requestCode
        )
    }

    @JvmOverloads
    fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int = 0): Boolean {
        return try {
            activity.startActivityForResult(intent, requestCode)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    @JvmOverloads
    fun startBaseActivityIntentForResult(activity: Activity, intent: Intent, requestCode: Int = 0): Boolean {
        return startActivityForResult(activity, createBaseActivityIntent(activity, intent, null), requestCode)
    }

    @JvmOverloads
    fun startActivityForResult(
        fragment: Fragment,
        activityClass: Class<out Activity>,
        requestCode: Int = 0
    ): Boolean {
        return startActivityForResult(
            fragment,
            createActivityIntent(fragment.requireContext(), activityClass),
            requestCode
        )
    }

    @JvmOverloads
    fun startFragmentForResult(
        fragment: Fragment,
        fragmentClass: Class<out Fragment>,
        requestCode: Int = 0
    ): Boolean {
        return startActivityForResult(
            fragment,
            createBaseActivityIntent(fragment.requireContext(), null, fragmentClass),
            requestCode
        )
    }

    @JvmOverloads
    fun startActivityForResult(fragment: Fragment, intent: Intent, requestCode: Int = 0): Boolean {
        return try {
            fragment.startActivityForResult(intent, requestCode)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    @JvmOverloads
    fun startBaseActivityIntentForResult(fragment: Fragment, intent: Intent, requestCode: Int = 0): Boolean {
        return startActivityForResult(fragment, createBaseActivityIntent(fragment.requireContext(), intent, null), requestCode)
    }

    /**
     * Copies the given intent, if there is one, so the caller's instance is not changed, then sets
     * BaseActivity as its component, replacing any target it had. With fragmentClass X and a null
     * intent, the result is a bare intent for BaseActivity with the extra fragment_class = X. With
     * a null fragmentClass no extra is added, so BaseActivity gets only the copied extras.
     */
    fun createBaseActivityIntent(
        context: Context,
        intent: Intent?,
        fragmentClass: Class<out Fragment>?
    ): Intent {
        return (intent?.let {
            Intent(it)
        } ?: Intent())
            .setClass(context, BaseActivity::class.java)
            .apply {
                if (fragmentClass != null) {
                    putExtra("fragment_class", fragmentClass)
                }
            }
    }

    /**
     * Returns false when the package manager has no launch intent for this package. Otherwise it
     * adds FLAG_ACTIVITY_CLEAR_TASK and a finish=true extra and starts the intent from the
     * application context.
     */
    fun restartApp(): Boolean {
        val intent = app.packageManager.getLaunchIntentForPackage(PackageUtils.packageName2) ?: return false
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra("finish", true)
        return startActivity(app, intent)
    }

    /**
     * Works like restartApp but without the finish extra.
     */
    fun launchApp(): Boolean {
        val intent = app.packageManager.getLaunchIntentForPackage(PackageUtils.packageName2) ?: return false
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return startActivity(app, intent)
    }

    /**
     * On failure a short toast is shown, and false is still returned to the caller.
     */
    fun openBrowser(context: Context, url: String): Boolean {
        return startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            .also {
                if (!it) {
                    UiUtils.showToast(context, "打开浏览器失败")
                }
            }
    }

    fun openAppStore(context: Context): Boolean {
        // The URI is built from this app's package name, so the store page opened is always this
        // app's own.
        return startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PackageUtils.packageName2)))
            .also {
                if (!it) {
                    UiUtils.showToast(context, "打开应用商店失败")
                }
            }
    }

    /**
     * Builds an intent with the given action and a package: URI for this app, and starts it for a
     * result from the fragment.
     */
    fun startPackageAction(
        fragment: Fragment,
        action: String,
        requestCode: Int
    ): Boolean {
        return startActivityForResult(
            fragment,
            Intent(action, Uri.parse("package:" + PackageUtils.packageName2)),
            requestCode
        )
    }
}
