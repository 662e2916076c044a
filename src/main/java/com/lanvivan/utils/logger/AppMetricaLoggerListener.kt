/*
 * Reports only ERROR-priority entries to AppMetrica and passes every other priority to
 * logUnsupported. An error is dropped before reporting when its throwable is a SkippedException or
 * matches isIgnored.
 */
package com.lanvivan.utils.logger

import com.lanvivan.common.logger.Logger
import exceptions.SkippedException
import filter.isIgnored
import io.appmetrica.analytics.AppMetrica
import logging.logUnsupported

/**
 * [Logger.LoggerListener] impl
 * AppMetrica error logger
 *
 * Reports error logs to AppMetrica
 */
class AppMetricaLoggerListener : Logger.LoggerListener {
    override fun log(priority: Logger.Priority, tag: String, message: String?, throwable: Throwable?) {
        when (priority) {
            Logger.Priority.ERROR -> {
                try {
                    // The throwable's text takes precedence over the message, and with no
                    // throwable the message is used, so tag "Net" and message "boom" give "Net:
                    // boom".
                    val errorMessage = "$tag: ${throwable?.toString() ?: message}"
                    val notReportableException = throwable is SkippedException

                    throwable?.let {
                        if (isIgnored(it))
                            return@log
                        if (notReportableException)
                            return@log
                    }
                    AppMetrica.reportError(errorMessage, message, throwable)
                } catch (t: Throwable) {
                }
            }

            else -> {
                logUnsupported()
            }
        }
    }
}
