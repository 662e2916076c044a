/*
 * Reports each stage of track-id authorization (start, finish, error, cancel, skip, retry, success
 * and timeout) as its own analytics event through the injected reporter. Every public method goes
 * through report, and each one attaches the track id only after masking it. Only the error event
 * carries extra parameters.
 */
package com.yandex.passport.internal.analytics

import android.util.Log
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.util.StringMasker
import javax.inject.Inject

/**
 * Отправляет в аналитику события, связанные с trackId.
 */
internal class TrackIdEventReporter @Inject constructor(
    private val tracker: AnalyticsReporter
) {

    /**
     * Masking can return null, so the string "null" is sent instead to keep every map value
     * non-null.
     */
    private fun trackIdToString(trackId: TrackId): String {
        return StringMasker.mask(trackId.value) ?: "null"
    }

    /**
     * Builds a fresh mutable map from the pairs, so a repeated key would keep only its last value.
     */
    private fun report(event: AnalyticsEvents.AnalyticsEvent, vararg params: Pair<String, Any>) {
        tracker.reportEvent(event, mutableMapOf(*params))
    }

    fun reportStart(trackId: TrackId) {
        report(AnalyticsEvents.AuthByTrackIdEvent.start, "track_id" to trackIdToString(trackId))
    }

    fun reportFinish(trackId: TrackId) {
        report(AnalyticsEvents.AuthByTrackIdEvent.finish, "track_id" to trackIdToString(trackId))
    }

    /**
     * The error code goes under "message" and the exception's full stack trace text goes under
     * "error".
     */
    fun reportError(trackId: TrackId, it: EventError) {
        report(
            AnalyticsEvents.AuthByTrackIdEvent.error,
            "track_id" to trackIdToString(trackId),
            "message" to it.errorCode,
            "error" to Log.getStackTraceString(it.exception)
        )
    }

    fun reportCancel(trackId: TrackId) {
        report(AnalyticsEvents.AuthByTrackIdEvent.cancel, "track_id" to trackIdToString(trackId))
    }

    fun reportSkip(trackId: TrackId) {
        report(AnalyticsEvents.AuthByTrackIdEvent.skip, "track_id" to trackIdToString(trackId))
    }

    fun reportRetry(trackId: TrackId) {
        report(AnalyticsEvents.AuthByTrackIdEvent.retry, "track_id" to trackIdToString(trackId))
    }

    fun reportSuccess(trackId: TrackId) {
        report(AnalyticsEvents.AuthByTrackIdEvent.success, "track_id" to trackIdToString(trackId))
    }

    fun reportTimeout(trackId: TrackId) {
        report(AnalyticsEvents.AuthByTrackIdEvent.timeout, "track_id" to trackIdToString(trackId))
    }
}
