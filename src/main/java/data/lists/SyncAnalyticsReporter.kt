/*
 * Reports sync outcomes for each book type to logging and analytics under keys of the form
 * "sync/<type>/<event>" or "error/sync/<type>/<event>". Thrown exceptions go to Logger.e with
 * their throwable, while throttling decisions and server-side errors go to AppAnalytics. The class
 * holds no state, so its methods can be called in any order.
 */
package data.lists

import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.BookType
import sync.progress.analytics.ReadingsRemovedSummary
import sync.progress.analytics.SendProgressErrorResponse
import sync.progress.analytics.SyncErrorParams
import sync.progress.analytics.removedReadingsToMap
import javax.inject.Inject

class SyncAnalyticsReporter @Inject constructor() {

    /**
     * Supplies the short type segment used in every key; the when has no else branch, so a new
     * BookType will not compile until it is mapped here.
     */
    private fun bookTypeName(type: BookType): String = when (type) {
        BookType.TEXTBOOK -> "book"
        BookType.TEXTSERIAL -> "serial"
        BookType.AUDIOBOOK -> "audio"
        BookType.COMICBOOK -> "comics"
    }

    /**
     * The message is null, so the tag alone says where the failure happened and the throwable
     * carries the details.
     */
    fun reportGetProgressFailure(error: Throwable, type: BookType) {
        Logger.e(tag = "error/sync/${bookTypeName(type)}/getProgressFromDbException", message = null, throwable = error)
    }

    fun reportSkipSendProgress(type: BookType, throttle: Long) {
        AppAnalytics.instance.trackEventWithMap("sync/${bookTypeName(type)}/skipSendProgress", mapOf("throttle" to throttle))
    }

    fun reportDelayAfterSuccess(type: BookType, delay: Long) {
        AppAnalytics.instance.trackEventWithMap("sync/${bookTypeName(type)}/delayAfterSuccess", mapOf("delay" to delay))
    }

    fun reportSendProgressFailure(error: Throwable, type: BookType) {
        Logger.e(tag = "error/sync/${bookTypeName(type)}/sendProgressException", message = null, throwable = error)
    }

    fun reportSendProgressResponseError(params: SyncErrorParams, type: BookType) {
        // Only the error's message is sent with the key; nothing else from the params is reported.
        AppAnalytics.instance.reportError("error/sync/${bookTypeName(type)}/sendProgressResponseError", params.error.message)
    }

    fun reportSendProgressStatusError(params: SendProgressErrorResponse, type: BookType) {
        // The status is part of the key itself, so each distinct status value shows up as its own
        // error name, with no message attached.
        AppAnalytics.instance.reportError("error/sync/${bookTypeName(type)}/sendProgressResponseStatusError/${params.status}")
    }

    fun reportProgressRemoveFailure(error: Throwable, type: BookType) {
        Logger.e(tag = "error/sync/${bookTypeName(type)}/progressRemoveException", message = null, throwable = error)
    }

    fun reportProgressNotRemoved(error: ReadingsRemovedSummary, type: BookType) {
        // The summary is flattened through removedReadingsToMap and sent as that map's string
        // form.
        AppAnalytics.instance.reportError("error/sync/${bookTypeName(type)}/progressNotRemoved", removedReadingsToMap(error).toString())
    }
}
