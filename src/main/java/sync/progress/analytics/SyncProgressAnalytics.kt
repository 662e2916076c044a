/*
 * Reports the outcomes of book-progress sync: each method turns a params holder into a payload
 * through the matching ToMap function in this package and sends it under a fixed event name.
 * Ordinary sync events go to AppAnalytics.trackEventWithMap as a map. Error cases go to
 * AppAnalytics.reportError, with the map flattened into a string. Thrown exceptions go to Logger.e
 * at ERROR priority with the throwable attached. The class keeps no state, so its methods can be
 * called in any order.
 */
package sync.progress.analytics

import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import javax.inject.Inject

class SyncProgressAnalytics @Inject constructor() {

    fun reportProgressTimestampLessThanLatest(params: ProgressTimestampParams) {
        AppAnalytics.trackEventWithMap(
            "sync/book/progressTimestampLessThanLatest",
            progressTimestampToMap(params)
        )
    }

    fun reportFirstLocalProgress(params: FirstLocalProgress) {
        AppAnalytics.trackEventWithMap("sync/book/firstLocalProgress", toFirstLocalProgressMap(params))
    }

    fun reportFirstLocalProgressFromRemote(params: FirstLocalProgressFromRemote) {
        AppAnalytics.trackEventWithMap(
            "sync/book/firstLocalProgressFromRemote",
            toFirstLocalProgressFromRemoteMap(params)
        )
    }

    /**
     * The payload is sent as the map's toString text, so the nested maps and any "null" marker
     * arrive as a single string rather than as separate fields.
     */
    fun reportProgressNotUpdated(params: ProgressNotUpdatedParams) {
        AppAnalytics.reportError(
            "error/sync/bookProgressNotUpdated",
            notUpdatedToMap(params).toString()
        )
    }

    /**
     * Exceptions skip the map builders and go to the logger with the event name and the throwable.
     */
    fun reportProgressUpdateException(error: Throwable) {
        Logger.e(Logger.Priority.ERROR, "error/sync/bookProgressUpdateException", null, error)
    }

    fun reportReadingInsertException(error: Throwable) {
        Logger.e(Logger.Priority.ERROR, "error/sync/bookReadingInsertException", null, error)
    }

    fun reportReadingNotInserted(params: BookReadingParams) {
        AppAnalytics.reportError(
            "error/sync/bookReadingNotInserted",
            readingToMap(params).toString()
        )
    }

    /**
     * Like the other reportError calls, this sends the card map as text, with any null parent or
     * episode count already written as "null".
     */
    fun reportSourceTypeIsNull(params: CardSourceParams) {
        AppAnalytics.reportError(
            "error/sync/bookSourceTypeIsNull",
            cardSourceToMap(params).toString()
        )
    }

    fun reportUuidChangedForDocumentProgress(params: BookUuidChangedParams) {
        AppAnalytics.trackEventWithMap(
            "sync/book/uuidChangedForDocumentProgress",
            uuidChangedToMap(params)
        )
    }

    fun reportLocalProgressMoreActual(params: LocalProgressMoreActualParams) {
        AppAnalytics.trackEventWithMap(
            "sync/book/localProgressMoreActual",
            localMoreActualToMap(params)
        )
    }

    fun reportLocalProgressOverridden(params: LocalProgressOverriddenParams) {
        AppAnalytics.trackEventWithMap(
            "sync/book/localProgressOverridden",
            localOverriddenToMap(params)
        )
    }
}
