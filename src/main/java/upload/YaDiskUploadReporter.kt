/*
 * Sends analytics events for one file upload, identified by the injected request's uploadId, with
 * size and MIME type taken from the injected file data. reportStart stamps the start time that the
 * error, error-message and success events turn into elapsed time. reportSucceeded also sets a flag
 * that silences any later reportCancel. Every event carries the same uploadId, so one instance
 * serves one request.
 */
package upload

import android.os.SystemClock
import app.media.YaDiskUploadRequest
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.core.net.entities.YaDiskUploadedFileInfo
import com.yandex.messaging.internal.net.file.FileAttachFetcher
import javax.inject.Inject

internal class YaDiskUploadReporter @Inject constructor(
    private val analytics: AppMetricaReporter,
    request: YaDiskUploadRequest,
    private val fileData: FileAttachFetcher.FileData
) {
    private val uploadId: String = request.uploadId
    /**
     * This is keyed only by uploadId, so it holds at most one entry. Each reportStart overwrites
     * it, so elapsed times count from the latest attempt.
     */
    private val startTimes = HashMap<String, Long>()
    private var succeeded: Boolean = false

    private fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * The anomaly event carries only the uploaded byte count and no timing.
     */
    fun reportAnomaly(yaDiskUploadedFileInfo: YaDiskUploadedFileInfo) {
        analytics.reportEvent(
            "yadisk_upload_file_anomaly",
            mapOf(
                "uploadId" to uploadId,
                "uploadedBytes" to yaDiskUploadedFileInfo.uploadedBytes
            )
        )
    }

    fun reportError(httpCode: Int, attemptNo: Int) {
        val startTime = startTimes[uploadId]
        analytics.reportEvent(
            "yadisk_upload_file_error",
            mapOf(
                "uploadId" to uploadId,
                "httpCode" to httpCode,
                "attemptNo" to attemptNo,
                "time" to startTime?.let { elapsedRealtime() - it }
            )
        )
    }

    /**
     * This uses the same event name as reportError, with httpCode fixed at 200 plus a message.
     */
    fun reportErrorMessage(msg: String) {
        val startTime = startTimes[uploadId]
        analytics.reportEvent(
            "yadisk_upload_file_error",
            mapOf(
                "uploadId" to uploadId,
                "httpCode" to 200,
                "msg" to msg,
                "time" to startTime?.let { elapsedRealtime() - it }
            )
        )
    }

    fun reportStart(attemptNo: Int, uploadedBytes: Long) {
        startTimes[uploadId] = elapsedRealtime()
        analytics.reportEvent(
            "yadisk_upload_file_start",
            mapOf(
                "uploadId" to uploadId,
                "attemptNo" to attemptNo,
                "size" to fileData.shortFileData.size,
                "mimeType" to fileData.shortFileData.mimeType,
                "uploadedBytes" to uploadedBytes
            )
        )
    }

    fun reportSucceeded(attemptNo: Int) {
        // Once any attempt has succeeded, reportCancel sends nothing.
        succeeded = true

        val startTime = startTimes[uploadId]
        analytics.reportEvent(
            "yadisk_upload_file_succeed",
            mapOf(
                "uploadId" to uploadId,
                "attemptNo" to attemptNo,
                "size" to fileData.shortFileData.size,
                "time" to startTime?.let { elapsedRealtime() - it }
            )
        )
    }

    fun reportCancel() {
        // Without a prior success, every call logs a cancel event.
        if (succeeded) return

        analytics.logEventWithOneParam(
            "yadisk_upload_file_cancel",
            "uploadId",
            uploadId
        )
    }
}
