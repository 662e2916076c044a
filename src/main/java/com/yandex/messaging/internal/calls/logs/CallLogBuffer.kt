/*
 * Keeps call log lines. log prefixes each message with the session guid and sends it to Logger2.
 * INFO, WARNING and ERROR lines are also stored as timestamped LogEntity records in a queue capped
 * at 500, which drops its oldest record first.
 */
package com.yandex.messaging.internal.calls.logs

import com.yandex.rtc.media.logger.LoggerDelegate.Severity
import java.util.Date
import java.util.LinkedList
import javax.inject.Inject
import assertions.Assertions
import logging.Logger2

class CallLogBuffer @Inject constructor() {

    /**
     * Holds the oldest entry first and is only touched inside the synchronized log.
     */
    private val entries = LinkedList<LogEntity>()

    @Synchronized
    fun log(sessionGuid: String, severity: Severity, tag: String, message: String) {
        // Stored entries keep the raw message, with the guid in a separate field.
        val logMsg = "[${sessionGuid}] $message"
        when (severity) {
            Severity.DEBUG -> Logger2.debug(tag, logMsg)
            Severity.INFO -> {
                Logger2.info(tag, logMsg)
                entries.add(createEntry(sessionGuid, severity, tag, message))
            }
            Severity.WARNING -> {
                Logger2.warning(tag, logMsg)
                entries.add(createEntry(sessionGuid, severity, tag, message))
            }
            Severity.ERROR -> {
                Logger2.error(tag, logMsg, null)
                entries.add(createEntry(sessionGuid, severity, tag, message))
            }
            // SENSITIVE lines go to the error log but are never stored.
            Severity.SENSITIVE -> {
                Logger2.error(tag, logMsg, null)
            }
        }
        // Each call adds at most one entry, so one poll keeps the size at or below 500: adding the
        // 501st entry evicts the first.
        if (entries.size > MAX_SIZE) {
            entries.poll()
        }
    }

    private fun toEntitySeverity(severity: Severity): LogEntity.Severity {
        return when (severity) {
            Severity.INFO -> LogEntity.Severity.INFO
            Severity.WARNING -> LogEntity.Severity.WARNING
            Severity.ERROR -> LogEntity.Severity.ERROR
            else -> {
                Assertions.fail("Should not happen")
                return LogEntity.Severity.ERROR
            }
        }
    }

    private fun createEntry(sessionGuid: String, severity: Severity, tag: String, message: String): LogEntity {
        // The stored message is truncated to 2000 characters
        return LogEntity(
            guid = sessionGuid,
            datetime = Date(),
            severity = toEntitySeverity(severity),
            tag = tag,
            message = message.take(2000)
        )
    }

    companion object {
        private const val MAX_SIZE = 500
    }
}
