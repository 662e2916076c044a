package app.analytics15

import com.lanvivan.analytics.AppAnalytics
import javax.inject.Inject

/**
 * Audio analytics events:
 *
 * - `audioProgressOnStart` ([logPlayerProgressStart])
 * - `audioProgressOnStartMeldedor` ([logPlayerProgressStartMeldedor])
 * - `sync/audio/localAudioProgressOutdated` ([logOutdatedLocalProgress])
 * - `audioPlaylistUpdatedWhilePrepare` ([logPlaylistUpdatedWhilePrepare])
 * - `playlistDoesNotMatchProgress` ([logPlaylistMismatch])
 * - `trackIndexOutOfPlaylistBounds` ([logTrackIndexOutOfBounds])
 * - `trackSecondsOutOfTrackDuration` ([logTrackOutOfDuration])
 *
 * Each parameter map is built by a pure-data mapper in its own file,
 * and the call bodies are the only place that touch [AppAnalytics].
 */
public class AudioAnalytics @Inject constructor() {

    /**
     * This and the Meldedor variant build an identical payload and differ only in event name.
     */
    public fun logPlayerProgressStart(params: PlayerProgressParams) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "audioProgressOnStart",
            props = ProgressSourceMapper.audiobookProgressParams(params = params),
        )
    }

    public fun logPlayerProgressStartMeldedor(params: PlayerProgressParams) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "audioProgressOnStartMeldedor",
            props = ProgressSourceMapper.audiobookProgressParams(params = params),
        )
    }

    /**
     * The event name has a path-like form, unlike the other camelCase names; keep it exactly as it
     * is.
     */
    public fun logOutdatedLocalProgress(params: PairHolder) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "sync/audio/localAudioProgressOutdated",
            props = ProgressPairMapper.toAnalyticsMap(params = params),
        )
    }

    public fun logPlaylistUpdatedWhilePrepare(params: AudioPlaylistParams) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "audioPlaylistUpdatedWhilePrepare",
            props = AudioPlaylistAnalytics.toParams(params = params),
        )
    }

    /**
     * These loggers live on the companion so they can be called without an injected instance; they
     * touch only the AppAnalytics singleton.
     */
    public companion object {
        public fun logPlaylistMismatch(params: AudioPlaylistProgress) {
            AppAnalytics.instance.trackEventWithMap(
                eventName = "playlistDoesNotMatchProgress",
                props = PlaylistMismatchAnalytics.toParams(params = params),
            )
        }

        public fun logTrackIndexOutOfBounds(params: TrackIndexParams) {
            AppAnalytics.instance.trackEventWithMap(
                eventName = "trackIndexOutOfPlaylistBounds",
                props = TrackIndexAnalytics.toParams(params = params),
            )
        }

        /**
         * The payload's "trackDuration" is the track start position; see TrackBoundsAnalytics.
         */
        public fun logTrackOutOfDuration(params: TrackBoundsParams) {
            AppAnalytics.instance.trackEventWithMap(
                eventName = "trackSecondsOutOfTrackDuration",
                props = TrackBoundsAnalytics.toParams(params = params),
            )
        }
    }
}
