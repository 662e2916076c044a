/*
 * Shares one Handler on the main Looper, created once, for posting work to the UI thread.
 */
package com.yandex.payment.sdk.core.utils

import android.os.Handler
import android.os.Looper

internal class MainThreadHandler {
    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())

        val handler: Handler
            get() = mainHandler
    }
}
