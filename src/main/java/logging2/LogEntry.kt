/*
 * Holds one stored log record, of the kind returned by PayLogger.getLogs.
 */
package logging2

import com.yandex.plus.log.api.LogPriority

public data class LogEntry(
    val id: Int,
    val priority: LogPriority,
    val tag: String,
    val message: String,
    val error: Throwable?
)
