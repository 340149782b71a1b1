package com.caldelia.sheban.core.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.caldelia.sheban.core.fragment.FragmentHelper
import com.caldelia.sheban.core.libraries.Libraries

/**
 * Hosts one fragment: the Serializable extra "fragment_class" names it, and the extras are its
 * arguments. "theme_id" sets the theme; "finish" closes the activity as soon as it is created.
 * Activity results go out on the event bus as ActivityResult.
 */
open class BaseActivity : AppCompatActivity() {
    private var fragmentClass: Class<out Fragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val themeId = intent.getIntExtra("theme_id", 0)
        if (themeId != 0) {
            setTheme(themeId)
        }
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra("finish", false)) {
            finish()
            return
        }
        val args = intent.extras ?: Bundle()
        onInitArguments(savedInstanceState, args)
        @Suppress("UNCHECKED_CAST")
        fragmentClass = args.getSerializable("fragment_class") as Class<out Fragment>?
        val fragmentClass = fragmentClass ?: return
        if (savedInstanceState == null) {
            FragmentHelper.addFragment(supportFragmentManager, fragmentClass, android.R.id.content, bundle = args)
        }
    }

    /**
     * Lets a subclass put the arguments, "fragment_class" among them, before the fragment is made.
     */
    protected open fun onInitArguments(savedInstanceState: Bundle?, args: Bundle) {
    }

    /** The class of the hosted fragment. */
    fun getFragmentClass(): Class<out Fragment>? = fragmentClass

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Libraries.eventBus.post(ActivityResult(this, requestCode, resultCode, data))
    }

    override fun onBackPressed() {
        if (!FragmentHelper.dispatchBackPressed(supportFragmentManager)) {
            super.onBackPressed()
        }
    }
}
