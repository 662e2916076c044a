package com.yandex.passport.common.logger

import android.util.Log

/** A sink for the library's log lines. */
interface Logger {
    val isEnabled: Boolean

    fun log(logLevel: LogLevel, tag: String, message: String)

    fun log(logLevel: LogLevel, tag: String, message: String, th: Throwable)

    /** Used when the host sets no logger: off, and when asked anyway, writes to logcat. */
    object Default : Logger {
        override val isEnabled: Boolean get() = false

        override fun log(logLevel: LogLevel, tag: String, message: String) {
            Log.println(logLevel.ordinal + Log.VERBOSE, tag, message)
        }

        override fun log(logLevel: LogLevel, tag: String, message: String, th: Throwable) {
            Log.println(logLevel.ordinal + Log.VERBOSE, tag, message + '\n' + Log.getStackTraceString(th))
        }
    }
}
