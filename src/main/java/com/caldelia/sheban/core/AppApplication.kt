/*
 * Keeps the running application reachable statically: onCreate stores it before the Libraries
 * setup runs, and getInstance returns it along with the AsyncRunner it owns.
 */
package com.caldelia.sheban.core

import android.app.Application
import com.caldelia.sheban.core.async.AsyncRunner
import com.caldelia.sheban.core.libraries.Libraries

open abstract class AppApplication : Application() {
    val asyncRunner = AsyncRunner()

    override fun onCreate() {
        super.onCreate()
        instance = this
        Libraries.configureCrashHandler()
        Libraries.initUmeng()
    }

    companion object {

        private lateinit var instance: AppApplication

        @JvmStatic
        fun getInstance(): AppApplication {
            // Throws UninitializedPropertyAccessException if called before onCreate has set
            // instance.
            return instance
        }

        private fun setInstance(application: AppApplication) {
            instance = application
        }
    }
}
