/*
 * Adapts the Logger interface to a LoggerDelegate by stamping each entry with one fixed session
 * identifier and tag, sending info calls as INFO and warn calls as WARNING.
 */
package com.yandex.rtc.common.logger

import java.util.Locale

internal class SessionLogger(
    private val delegate: LoggerDelegate,
    private val sessionGuid: String,
    private val tag: String
) : Logger {
    override fun info(message: String) {
        delegate.log(sessionGuid, LoggerDelegate.Severity.INFO, tag, message)
    }

    override fun info(format: String, arg: Any?) {
        // Formats with Locale.US so output does not depend on the device locale, for example %.1f
        // with 1.5 gives 1.5 rather than 1,5.
        val message = String.format(Locale.US, format, arg)
        delegate.log(sessionGuid, LoggerDelegate.Severity.INFO, tag, message)
    }

    override fun warn(message: String) {
        delegate.log(sessionGuid, LoggerDelegate.Severity.WARNING, tag, message)
    }

    companion object
}
