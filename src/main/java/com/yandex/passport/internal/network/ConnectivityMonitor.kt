package com.yandex.passport.internal.network

import android.content.Context

/**
 * The network state of the sign-in screens' shared model, kept over the application context so
 * that it never holds a screen.
 */
class ConnectivityMonitor private constructor(private val context: Context) {

    companion object {
        @JvmStatic
        fun create(context: Context): ConnectivityMonitor = ConnectivityMonitor(context.applicationContext)
    }
}
