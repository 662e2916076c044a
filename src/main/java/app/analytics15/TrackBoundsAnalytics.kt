/*
 * Combines audiobook and playlist identifiers, a value read from the given track, and the nested
 * map from ProgressSourceMapper.trackProgressParams into one flat payload.
 */
package app.analytics15

import sync.progress.analytics.nullToString

/**
 * Pure-data mapper from [TrackBoundsParams] to the analytics payload
 * for `trackSecondsOutOfTrackDuration`.
 */
public object TrackBoundsAnalytics {

    /**
     * Here the playlist is non-null, so documentsNotEqual is a plain Boolean, true for a null
     * documentUuid against a non-null bookUrn.
     */
    public fun toParams(params: TrackBoundsParams): Map<String, Any?> =
        mapOf(
            "audioUuid" to params.audio.uuid,
            "documentUuid" to nullToString(params.audio.documentUuid),
            "playlistDocumentUuid" to params.playlist.bookUrn,
            "documentsNotEqual" to (params.audio.documentUuid != params.playlist.bookUrn),
            "trackDuration" to params.track.startPosition,
            "progress" to ProgressSourceMapper.trackProgressParams(params.progress),
        )
}
