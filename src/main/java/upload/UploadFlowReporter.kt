/*
 * Sends analytics events for the whole upload flow of a message, keyed by message id.
 * reportFlowStart records the start time that reportFlowSucceed later turns into elapsed
 * milliseconds. reportFlowError sends only the reason.
 */
package upload

import android.os.SystemClock
import com.yandex.messaging.AppMetricaReporter
import javax.inject.Inject

internal class UploadFlowReporter @Inject constructor(private val analytics: AppMetricaReporter) {
    /**
     * A repeated start overwrites the entry for that id, and entries are never removed.
     */
    private val startTimes = HashMap<String, Long>()

    private fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    fun reportFlowStart(messageId: String, attachments: List<*>) {
        startTimes[messageId] = elapsedRealtime()
        analytics.reportEvent(
            "yadisk_upload_flow_start",
            mapOf(
                "messageId" to messageId,
                "filesCount" to attachments.size
            )
        )
    }

    fun reportFlowSucceed(messageId: String) {
        val startTime = startTimes[messageId]
        analytics.reportEvent(
            "yadisk_upload_flow_succeed",
            mapOf(
                "messageId" to messageId,
                "time" to startTime?.let { elapsedRealtime() - it })
        )
    }

    fun reportFlowError(messageId: String, reason: String) {
        analytics.reportEvent(
            "yadisk_upload_flow_error",
            mapOf(
                "messageId" to messageId,
                "reason" to reason
            )
        )
    }
}
