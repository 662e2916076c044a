/*
 * Keeps one process-wide application Context. setAppContext stores the application context of what
 * it is given. getAppContext returns the stored value; when none is stored, it fetches the
 * Application by reflection and caches it. It throws IllegalStateException when both fail.
 */
package com.yandex.passport.common.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger

private var appContext: Context? = null

fun getAppContext(): Context = appContext
    ?: loadApplicationReflectively()?.also { appContext = it }
    ?: error("Unable to get appCtx")

/**
 * Any failure in the lookup or the cast is logged, only when the logger is enabled, and becomes
 * null, so getAppContext raises its own error.
 */
private fun loadApplicationReflectively(): Application? {
    return try {
        @SuppressLint("PrivateApi")
        val reflectApp = Class.forName("android.app.AppGlobals")
            .getMethod("getInitialApplication")
            .invoke(null) as Application
        reflectApp
    } catch (err: Throwable) {
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.ERROR, null, "Error getting appCtx from reflection", err)
        }
        null
    }
}

fun setAppContext(context: Context) {
    // Stores applicationContext rather than the passed Context, so an Activity handed in is not
    // held by this global.
    appContext = context.applicationContext
}

/**
 * The cached application context under one name, for callers that reach it through it.
 */
object AppContextProvider {

    @JvmStatic
    fun getAppContext(): Context = com.yandex.passport.common.util.getAppContext()
}

/** Whether the app was built debuggable (its manifest's android:debuggable). */
fun isDebuggable(context: Context): Boolean =
    (context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
