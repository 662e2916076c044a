/*
 * Reports the audio progress sync's outcomes. Normal cases go to AppAnalytics.trackEventWithMap
 * under "sync/audio/" names. Failed writes go to reportError under "error/sync/audio/" names, with
 * their params as one string. Exceptions go to the Logger. The holder classes above carry the
 * stored and incoming progress for each comparison. Sources are turned into names through
 * ProgressSourceMapper. The class keeps no state, so calls can come in any order.
 */
package app.analytics15

import app.data.audio.AudioProgressEntity
import app.listening.AudioProgressRecord
import app.listening.ListeningProgress
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.data.sync.audio.AudioProgressSource
import javax.inject.Inject

/** A stored progress whose timestamp is later than that of a local listening being written. */
class ActualProgressParams(val local: AudioProgressEntity, val update: AudioProgressRecord)

/** A stored progress that an incoming remote progress replaced. */
class LocalOverrideParams(val local: AudioProgressEntity, val update: ListeningProgress)

/** A stored progress that was kept over an incoming remote progress. */
class LocalProgressParams(val local: AudioProgressEntity, val update: ListeningProgress)

/** A document's progress that moved from one audiobook to another. */
class ProgressUpdateParams(
    val oldAudiobookUuid: String,
    val oldSource: AudioProgressSource,
    val newAudiobookUuid: String,
    val newSource: AudioProgressSource,
    val documentUuid: String,
)

/**
 * The audio progress sync's events, as the comic sync reports its own (SyncComicAnalytics): each
 * method sends one event or log entry built from its params.
 */
class AudioSyncAnalytics @Inject constructor() {

    /**
     * The payload comes from ConsumptionAnalytics.listeningEventParams, the helper that turns a
     * listening update into event params.
     */
    fun logFirstLocalProgressFromRemote(params: ListeningUpdateHolder) {
        AppAnalytics.trackEventWithMap("sync/audio/firstLocalProgressFromRemote",
            ConsumptionAnalytics.listeningEventParams(params))
    }

    /**
     * Same event family as above, but for a progress recorded locally, with its payload from
     * consumptionEventParams.
     */
    fun logFirstLocalProgress(params: ListeningUpdateEvent) {
        AppAnalytics.trackEventWithMap("sync/audio/firstLocalProgress", ConsumptionAnalytics.consumptionEventParams(params))
    }

    /** A consumption event whose document uuid is not the one its playlist was imported with. */
    fun logOutdatedDocumentUuid(params: AudiobookParams) {
        AppAnalytics.trackEventWithMap("sync/audio/outdatedDocumentUuid", AudiobookAnalytics.toParams(params))
    }

    fun logUuidChangedForDocumentProgress(params: ProgressUpdateParams) {
        // Both sources are sent as names, so the pair shows which sync path moved the document's
        // progress.
        AppAnalytics.trackEventWithMap("sync/audio/uuidChangedForDocumentProgress", mapOf(
            "documentUuid" to params.documentUuid,
            "oldAudioUuid" to params.oldAudiobookUuid,
            "oldSource" to ProgressSourceMapper.progressSourceName(params.oldSource),
            "newAudioUuid" to params.newAudiobookUuid,
            "newSource" to ProgressSourceMapper.progressSourceName(params.newSource),
        ))
    }

    fun logLocalProgressOverridden(params: LocalOverrideParams) {
        // timestampsDiff is update minus local: local 1000 and update 1500 give 500, a positive
        // value when the remote is newer.
        AppAnalytics.trackEventWithMap("sync/audio/localProgressOverridden", mapOf(
            "audioUuid" to params.local.audiobookUuid,
            "documentUuid" to params.local.documentUuid,
            "localTimestamp" to params.local.listenedAt,
            "updateTimestamp" to params.update.position.listenedAt,
            "timestampsDiff" to params.update.position.listenedAt - params.local.listenedAt,
            "localPercent" to params.local.percent,
            "updatePercent" to params.update.percent,
            "localSource" to ProgressSourceMapper.progressSourceName(params.local.source),
            "remoteSource" to ProgressSourceMapper.progressSourceName(params.update.source),
        ))
    }

    fun logLocalProgressMoreActual(params: LocalProgressParams) {
        // The diff is reversed here, local minus update: local 2000 and update 1200 give 800, a
        // positive value when the kept local progress is newer.
        AppAnalytics.trackEventWithMap("sync/audio/localProgressMoreActual", mapOf(
            "audioUuid" to params.local.audiobookUuid,
            "documentUuid" to params.local.documentUuid,
            "localTimestamp" to params.local.listenedAt,
            "updateTimestamp" to params.update.position.listenedAt,
            "timestampsDiff" to params.local.listenedAt - params.update.position.listenedAt,
            "localPercent" to params.local.percent,
            "updatePercent" to params.update.percent,
            "localSource" to ProgressSourceMapper.progressSourceName(params.local.source),
            "remoteSource" to ProgressSourceMapper.progressSourceName(params.update.source),
        ))
    }

    fun logActualProgressTimestamp(params: ActualProgressParams) {
        // timestampDiff is stored minus written, so stored 900 and written 600 give 300.
        AppAnalytics.trackEventWithMap("sync/audio/progressTimestampLessThanLatest", mapOf(
            "audioUuid" to params.update.audiobookUuid,
            "documentUuid" to params.update.documentUuid,
            "updateTimestamp" to params.update.listenedAt,
            "lastTimestamp" to params.local.listenedAt,
            "timestampDiff" to params.local.listenedAt - params.update.listenedAt,
        ))
    }

    fun logNotInserted(params: ListeningParams) {
        // The params travel as one toString message in the error report, not as a map of fields.
        AppAnalytics.reportError("error/sync/audio/listeningNotInserted", ListeningAnalytics.toParams(params).toString())
    }

    fun logInsertException(error: Throwable) {
        // The throwable goes to the logger at ERROR priority with no extra message.
        Logger.e(Logger.Priority.ERROR, "error/sync/audio/listeningInsertException", null, error)
    }

    fun logProgressNotUpdated(params: CurrentUpdateParams) {
        // Same shape as logNotInserted: the params become one string in the error report.
        AppAnalytics.reportError("error/sync/audio/progressNotUpdated", CurrentUpdateAnalytics.toParams(params).toString())
    }

    fun logProgressUpdateException(error: Throwable) {
        // Same as logInsertException, under the progress update's error name.
        Logger.e(Logger.Priority.ERROR, "error/sync/audio/progressUpdateException", null, error)
    }
}
