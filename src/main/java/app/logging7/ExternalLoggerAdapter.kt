/*
 * Adapts an ExternalLogger to the LogSink interface by sending each LogPriority to the matching
 * logger method, with tag, message and throwable passed through unchanged.
 */
package app.logging7

import app.log.LogSink
import com.yandex.plus.log.api.LogPriority
import com.yandex.plus.pay.api.log.ExternalLogger

internal class ExternalLoggerAdapter(
    private val externalLogger: ExternalLogger
): LogSink {

    override fun log(priority: LogPriority, tag: String, message: String) {
        // Plain messages go through the same path with a null throwable, so the priority mapping
        // lives in one place.
        logException(priority, tag, message, null)
    }

    override fun logException(
        priority: LogPriority,
        tag: String,
        message: String,
        e: Throwable?
    ) {
        when (priority) {
            LogPriority.VERBOSE -> externalLogger.verbose(tag, message, e)
            LogPriority.DEBUG -> externalLogger.debug(tag, message, e)
            LogPriority.INFO -> externalLogger.info(tag, message, e)
            LogPriority.WARNING -> externalLogger.warn(tag, message, e)
            LogPriority.ERROR -> externalLogger.error(tag, message, e)
            LogPriority.ASSERT -> externalLogger.assert(tag, message, e)
        }
    }

    /**
     * Every priority reports as enabled, so callers never drop a message based on priority here.
     */
    override fun isEnabled(priority: LogPriority): Boolean = true
}
