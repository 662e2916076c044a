/*
 * Record of one stored call log line. Its severity set leaves out DEBUG and SENSITIVE, which
 * CallLogBuffer never stores.
 */
package com.yandex.messaging.internal.calls.logs

import java.util.Date

data class LogEntity(
    val guid: String?,
    val datetime: Date,
    val severity: Severity,
    val tag: String,
    val message: String
) {
    enum class Severity {
        INFO,
        WARNING,
        ERROR
    }
}
