/*
 * Declares a Severity enum with the same five levels as the common logger, but no log method.
 */
package com.yandex.rtc.media.logger

interface LoggerDelegate {
    enum class Severity {
        SENSITIVE,
        DEBUG,
        INFO,
        WARNING,
        ERROR
    }
}
