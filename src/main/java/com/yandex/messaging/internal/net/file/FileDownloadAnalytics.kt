/*
 * Reports file download events: the start and success events go to AppMetricaReporter, and
 * failures go to RtmReporter. startTimes links the calls, because reportDownloadStart stores a
 * timestamp per fileId that reportDownloadSucceeded later reads to compute the elapsed time. If no
 * start was reported for an id, the time is sent as null.
 */
package com.yandex.messaging.internal.net.file

import android.os.SystemClock
import analytics.RtmReporter
import app.common.FileUtils
import com.yandex.messaging.AppMetricaReporter
import java.util.HashMap
import javax.inject.Inject
import okhttp3.MediaType

class FileDownloadAnalytics @Inject constructor(
    private val analytics: AppMetricaReporter,
    private val rtmReporter: RtmReporter,
) {
    private val startTimes = HashMap<String, Long>()

    /**
     * elapsedRealtime is monotonic, so the durations are not changed by wall-clock adjustments.
     */
    private val now: Long
        get() = SystemClock.elapsedRealtime()

    /**
     * For "abc/123" this gives "abc". An id with no slash gives the whole id, and a blank prefix
     * gives null.
     */
    private fun extractSource(fileId: String) = fileId.substringBefore('/').takeIf(String::isNotBlank)

    private fun extractExtension(fileName: String) = FileUtils.getFileExtension(fileName)

    fun reportDownloadStart(fileId: String, fileName: String) {
        // A repeated start for the same id overwrites the stored time, so the duration counts from
        // the latest start.
        startTimes[fileId] = now
        analytics.reportEvent("file_download_start", mapOf(
            "fileId" to fileId,
            "source" to extractSource(fileId),
            "file_ext" to extractExtension(fileName)
        ))
    }

    fun reportDownloadSucceeded(fileId: String, size: Long, mediaType: MediaType?, fileName: String) {
        // With a start stored at 1000 ms and success at 3500 ms, time is 2500.
        analytics.reportEvent("file_download_succeed", mapOf("fileId" to fileId, "size" to size,
            "time" to startTimes[fileId]?.let { now - it },
            "mimeType" to mediaType?.toString(),
            "source" to extractSource(fileId),
            "file_ext" to extractExtension(fileName)
        ))
    }

    fun reportDownloadFailed(fileId: String, fileName: String, reason: String) {
        rtmReporter.reportFileDownloadFailed(fileId, extractSource(fileId), extractExtension(fileName), reason)
    }
}
