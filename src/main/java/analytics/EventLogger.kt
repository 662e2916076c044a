/*
 * Forwards app errors and events to an injected analytics reporter. Each log makes two reporter
 * calls, so every entry is recorded both as a leveled error and as a plain event or error report.
 */
package analytics

import com.yandex.messaging.AppMetricaReporter
import app.imageloader.reportEvent
import io.appmetrica.analytics.RtmErrorEvent
import javax.inject.Inject

class EventLogger @Inject constructor(
    private val analytics: AppMetricaReporter
) {
    fun logError(eventName: String, throwable: Throwable) {
        analytics.reportThrowable(eventName, throwable)
        analytics.reportError(eventName, throwable)
    }

    /**
     * Differs from logInfoEvent only in the error level: ERROR here, INFO there.
     */
    fun logErrorEvent(eventName: String, params: Map<String, String?>? = null) {
        analytics.reportErrorWithLevel(eventName, RtmErrorEvent.ErrorLevel.ERROR, params)
        analytics.reportEvent(eventName, params)
    }

    fun logInfoEvent(eventName: String, params: Map<String, String?>?) {
        analytics.reportErrorWithLevel(eventName, RtmErrorEvent.ErrorLevel.INFO, params)
        analytics.reportEvent(eventName, params)
    }
}
