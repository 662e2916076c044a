/*
 * Sends comic progress sync events to analytics, where each report method builds its payload with
 * one of the package's mapper functions and sends it under a fixed event name. Plain events go
 * through trackEventWithMap with the map itself, and error cases go through reportError with the
 * map's string form. Caught exceptions are logged through Logger at error priority with the
 * throwable and no payload map.
 */
package fenrevel

import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import javax.inject.Inject

class SyncComicAnalytics @Inject constructor() {

    fun reportProgressTimestampLessThanLatest(params: TimestampCheckParams) {
        AppAnalytics.trackEventWithMap("sync/comic/progressTimestampLessThanLatest", timestampCheckToMap(params))
    }

    fun reportFirstLocalProgress(params: LocalProgressParams) {
        AppAnalytics.trackEventWithMap("sync/comic/firstLocalProgress", localProgressToMap(params))
    }

    fun reportFirstLocalProgressFromRemote(params: RemoteProgressParams) {
        AppAnalytics.trackEventWithMap("sync/comic/firstLocalProgressFromRemote", remoteProgressToMap(params))
    }

    fun reportProgressNotUpdated(params: ProgressChange) {
        // Reported as an error with a message string, not a map, so the nested map is flattened
        // with toString.
        AppAnalytics.reportError("error/sync/comic/progressNotUpdated", progressChangeToMap(params).toString())
    }

    /**
     * Unlike most other reporters here, this sends nothing to AppAnalytics and passes only the
     * event name and the throwable to Logger.e.
     */
    fun reportProgressUpdateException(error: Throwable) {
        Logger.e(Logger.Priority.ERROR, "error/sync/comic/progressUpdateException", null, error)
    }

    fun reportViewingInsertException(error: Throwable) {
        Logger.e(Logger.Priority.ERROR, "error/sync/comic/viewingInsertException", null, error)
    }

    fun reportViewingNotInserted(params: ViewingParams) {
        AppAnalytics.reportError("error/sync/comic/viewingNotInserted", viewingToMap(params).toString())
    }

    /**
     * This event and localProgressOverridden share the same keys, but their diff fields are
     * computed in opposite directions.
     */
    fun reportLocalProgressMoreActual(params: LocalAheadParams) {
        AppAnalytics.trackEventWithMap("sync/comic/localProgressMoreActual", localAheadToMap(params))
    }

    fun reportLocalProgressOverridden(params: LocalOverriddenParams) {
        AppAnalytics.trackEventWithMap("sync/comic/localProgressOverridden", localOverriddenToMap(params))
    }
}
