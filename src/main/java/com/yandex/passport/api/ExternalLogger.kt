package com.yandex.passport.api

/** The host's logger, which the library writes its log lines to when [isEnabled]. */
interface ExternalLogger {
    val isEnabled: Boolean

    fun log(level: PassportLogLevel, tag: String, message: String)

    fun log(level: PassportLogLevel, tag: String, message: String, th: Throwable)
}
