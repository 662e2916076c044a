/*
 * Adapts an ExternalLogger to the Logger interface: both log overloads convert the level and
 * forward tag, message and, if given, the throwable, and isEnabled is read from the wrapped logger
 * on each access.
 */
package com.yandex.passport.internal.logging

import com.yandex.passport.api.ExternalLogger
import com.yandex.passport.api.PassportLogLevel
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger

class PassportLogger(private val wrapped: ExternalLogger) : Logger {
    override fun log(logLevel: LogLevel, tag: String, message: String) {
        wrapped.log(logLevel.toPassportLogLevel(), tag, message)
    }

    override fun log(logLevel: LogLevel, tag: String, message: String, th: Throwable) {
        wrapped.log(logLevel.toPassportLogLevel(), tag, message, th)
    }

    override val isEnabled: Boolean
        get() = wrapped.isEnabled

    /**
     * Maps each of the six LogLevel values to the PassportLogLevel of the same name.
     */
    private fun LogLevel.toPassportLogLevel() = when(this) {
        LogLevel.VERBOSE -> PassportLogLevel.VERBOSE
        LogLevel.DEBUG -> PassportLogLevel.DEBUG
        LogLevel.INFO -> PassportLogLevel.INFO
        LogLevel.WARN -> PassportLogLevel.WARN
        LogLevel.ERROR -> PassportLogLevel.ERROR
        LogLevel.ASSERT -> PassportLogLevel.ASSERT
    }
}
