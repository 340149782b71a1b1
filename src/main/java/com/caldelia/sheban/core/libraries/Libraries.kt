package com.caldelia.sheban.core.libraries

import cn.jpush.android.api.JPushInterface
import com.caldelia.sheban.core.debug.log
import com.caldelia.sheban.core.util.app
import com.google.gson.Gson
import com.umeng.commonsdk.UMConfigure
import org.greenrobot.eventbus.EventBus

/**
 * The app's shared library instances and their setup.
 */
object Libraries {
    val eventBus: EventBus = EventBus.getDefault()

    /** The same bus as eventBus. */
    val bus: EventBus
        get() = eventBus

    val gson: Gson = Gson()

    /** Logs an uncaught exception, then hands it on to the previous handler. */
    fun configureCrashHandler() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            log("uncaught in ${thread.name}", throwable)
            previous?.uncaughtException(thread, throwable)
        }
    }

    fun initUmeng() {
        UMConfigure.init(app, null, null, UMConfigure.DEVICE_TYPE_PHONE, null)
    }

    /**
     * Starts JPush and hands on the registration id it has right after init. An id that comes
     * later is sent with the next login (ApiService) or bound at the next start with a session.
     */
    fun initJPush(onRegistrationId: (String) -> Unit) {
        JPushInterface.init(app)
        val id = JPushInterface.getRegistrationID(app)
        if (!id.isNullOrEmpty()) {
            onRegistrationId(id)
        }
    }
}
