/*
 * Sends serial-sync diagnostics through three channels. Analytics events carry maps built by the
 * mapper extensions. Logger errors carry a Throwable. Analytics error reports carry the map's
 * toString text. Each method takes one value object, converts it with its matching toMap extension
 * where needed, and sends it at once. No state is kept between calls, so the order of calls does
 * not matter.
 */
package app.sync.serial

import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger

import javax.inject.Inject

/**
 * Holds no fields; every method forwards straight to AppAnalytics or Logger.
 */
class SerialSyncErrorReporter @Inject constructor() {

    // Analytics.

    fun reportProgressTimestampLessThanLatest(params: SerialProgressConflict) {
        // Sends the map from SerialProgressConflict.toMap, whose timestampDiff is last minus
        // update.
        AppAnalytics.trackEventWithMap(
            "sync/serial/progressTimestampLessThanLatest",
            params.toMap(),
        )
    }

    fun reportFirstLocalProgressFromRemote(params: RemoteFirstProgress) {
        // Uses RemoteFirstProgress.toMap from SyncValueMappers, which has no consumptionType key.
        AppAnalytics.trackEventWithMap(
            "sync/serial/firstLocalProgressFromRemote",
            params.toMap(),
        )
    }

    fun reportFirstLocalProgress(params: FirstLocalProgress) {
        // FirstLocalProgress.toMap adds consumptionType to the fields sent by the remote-first
        // event.
        AppAnalytics.trackEventWithMap(
            "sync/serial/firstLocalProgress",
            params.toMap(),
        )
    }

    fun reportLocalProgressOverridden(params: LocalProgressOverride) {
        // The differences in this map are update minus local.
        AppAnalytics.trackEventWithMap(
            "sync/serial/localProgressOverridden",
            params.toMap(),
        )
    }

    fun reportLocalProgressMoreActual(params: LocalProgressComparison) {
        // The differences in this map are local minus update, the reverse of the overridden event.
        AppAnalytics.trackEventWithMap(
            "sync/serial/localProgressMoreActual",
            params.toMap(),
        )
    }

    // Logging.

    fun reportSerialMappingWithBookProgressError(error: Throwable) {
        // Passes null as the third argument along with the error itself, the same pattern every
        // Throwable reporter below follows.
        Logger.e(Logger.Priority.ERROR, "error/sync/serial/serialMappingWithBookProgress", null, error)
    }

    fun reportEpisodeMappingWithBookProgressError(error: Throwable) {
        Logger.e(Logger.Priority.ERROR, "error/sync/serial/episodeMappingWithBookProgress", null, error)
    }

    fun reportRetrieveSerialAsRegularBookError(error: Throwable) {
        Logger.e(Logger.Priority.ERROR, "error/sync/serial/retrieveSerialAsRegularBook", null, error)
    }

    fun reportRetrieveEpisodeAsRegularBookError(error: Throwable) {
        Logger.e(Logger.Priority.ERROR, "error/sync/serial/retrieveEpisodeAsRegularBook", null, error)
    }

    fun reportEpisodeParentUuidIsNull(params: EpisodeCardIds) {
        // Sends the map as text through toString, so keys appear in Kotlin map form such as
        // {episodeUuid=..., cardUuid=...}.
        AppAnalytics.reportError("error/sync/serial/episodeParentUuidIsNull", params.toMap().toString())
    }

    fun reportEpisodeProgressUnknown(params: EpisodeLocator) {
        // Null fields were already turned into the string "null" by the mapper.
        AppAnalytics.reportError("error/sync/serial/episodeProgressUnknown", params.toMap().toString())
    }

    fun reportProgressNotUpdated(params: ProgressUpdatePair) {
        // A null current progress appears as the text null inside the reported string.
        AppAnalytics.reportError("error/sync/serial/progressNotUpdated", params.toMap().toString())
    }

    fun reportProgressUpdateException(error: Throwable) {
        Logger.e(Logger.Priority.ERROR, "error/sync/serial/progressUpdateException", null, error)
    }

    fun reportReadingInsertException(error: Throwable) {
        Logger.e(Logger.Priority.ERROR, "error/sync/serial/readingInsertException", null, error)
    }

    fun reportReadingNotInserted(params: ReadingRecord) {
        // Only the reading's three UUIDs are reported, not the whole entity.
        AppAnalytics.reportError("error/sync/serial/readingNotInserted", params.toMap().toString())
    }
}
