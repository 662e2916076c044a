package analytics

import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.core.net.entities.SearchParams
import com.yandex.messaging.internal.authorized.connection.ConnectionStatus

/**
 * Reports the messenger's failures to real-time monitoring as error events, each with the
 * parameters that tell the failure apart.
 */
class RtmReporter(
    private val eventLogger: EventLogger,
    @Suppress("UNUSED_PARAMETER") analytics: AppMetricaReporter,
) {
    /** A file could not be downloaded. */
    fun reportError(fileId: String) {
        eventLogger.logErrorEvent("file_download_error", mapOf("fileId" to fileId))
    }

    /** A cached file could not be copied to its destination. */
    fun reportCopyError(fileId: String, size: Long) {
        eventLogger.logErrorEvent("file_copy_error", mapOf("fileId" to fileId, "size" to size.toString()))
    }

    fun reportFileDownloadFailed(fileId: String, source: String?, extension: String?, reason: String) {
        eventLogger.logErrorEvent(
            "file_download_failed",
            mapOf("fileId" to fileId, "source" to source, "file_ext" to extension, "reason" to reason),
        )
    }

    /** The connection reached a new status. */
    fun reportConnectionStatus(status: ConnectionStatus) {
        eventLogger.logInfoEvent("connection_status", mapOf("status" to status.name))
    }

    /** A search request failed: the query's kind and the answer's code. */
    fun reportSearchError(params: SearchParams, code: Int) {
        eventLogger.logErrorEvent("search_error", mapOf("chatId" to params.chatId, "code" to code.toString()))
    }

    /** An error the messenger can't recover from: its key, code and message. */
    fun logError(eventName: String, key: String?, code: Int, message: String?) {
        eventLogger.logErrorEvent(eventName, mapOf("key" to key, "code" to code.toString(), "message" to message))
    }
}
