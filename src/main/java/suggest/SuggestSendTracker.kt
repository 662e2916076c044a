/*
 * Measures how long a suggest request takes per query id: startTimer records a start, and the
 * first report call for that id removes it and sends the elapsed milliseconds to analytics.
 * Reports for ids with no pending start send nothing, so each timer is reported at most once.
 */
package suggest

import android.os.SystemClock
import com.yandex.messaging.AppMetricaReporter
import javax.inject.Inject

class SuggestSendTracker @Inject constructor(
    private val analytics: AppMetricaReporter
) {
    private val startTimes = mutableMapOf<String, Long>()

    fun startTimer(queryId: String) {
        // Restarting an id overwrites its earlier start time.
        startTimes[queryId] = SystemClock.elapsedRealtime()
    }

    fun reportUniproxyError(queryId: String, status: Int, details: String?) {
        startTimes.remove(queryId)?.let {
            // The monotonic clock keeps wall-clock changes out of the duration; a start of 5000
            // and a current reading of 5320 give 320.
            val time = SystemClock.elapsedRealtime() - it
            analytics.reportEvent(
                "suggest_send_error",
                mapOf(
                    "time" to time,
                    "reason" to "uniproxy",
                    "status" to status,
                    "details" to details
                )
            )
        }
    }

    fun reportOtherError(queryId: String, details: String?) {
        startTimes.remove(queryId)?.let {
            val time = SystemClock.elapsedRealtime() - it
            analytics.reportEvent(
                "suggest_send_error",
                mapOf(
                    "time" to time,
                    "reason" to "other",
                    "details" to details
                )
            )
        }
    }

    fun reportBotReceived(queryId: String) {
        // Removing the entry here also means a later error report for the same id sends nothing.
        startTimes.remove(queryId)?.let {
            val time = SystemClock.elapsedRealtime() - it
            analytics.reportEvent(
                "time2received_bot_suggest",
                mapOf(
                    "time" to time
                )
            )
        }
    }
}
