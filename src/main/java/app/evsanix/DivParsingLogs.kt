/*
 * Builds ParseErrorHandlers that log each parsing error at ERROR priority under the given tag,
 * only when the logger has ERROR enabled, and fall back to a fixed message when the exception has
 * none.
 */
package app.evsanix

import com.yandex.plus.log.api.LogPriority
import app.log.LogSink
import serialization2.ParseErrorHandler

object DivParsingLogs {

    @JvmStatic
    fun createErrorHandler(logger: LogSink, logTag: String): ParseErrorHandler {
        return ParseErrorHandler { error -> logParsingError(logger, logTag, error)  }
    }

    private fun logParsingError(logger: LogSink, logTag: String, error: Exception) {
        val priority = LogPriority.ERROR
        if (logger.isEnabled(priority)) logger.logException(priority, logTag, error.message ?: "EvsaNix parsing error!", error)
    }
}
