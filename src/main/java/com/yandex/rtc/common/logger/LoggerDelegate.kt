/*
 * Defines a sink for log entries, each carrying a session identifier, a severity level, a tag and
 * a message.
 */
package com.yandex.rtc.common.logger

interface LoggerDelegate {
    enum class Severity {
        SENSITIVE,
        DEBUG,
        INFO,
        WARNING,
        ERROR
    }

    fun log(sessionGuid: String, severity: Severity, tag: String, message: String)
}
