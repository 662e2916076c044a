/*
 * Combines audiobook and playlist identifiers, the playlist's track count, and the nested map from
 * ProgressSourceMapper.trackProgressParams into one flat payload.
 */
package app.analytics15

import sync.progress.analytics.nullToString

/**
 * Pure-data mapper from [TrackIndexParams] to the analytics payload
 * for `trackIndexOutOfPlaylistBounds`.
 */
public object TrackIndexAnalytics {

    /**
     * The playlist is required, so documentsNotEqual is a plain Boolean, and playlistTracks is 0
     * for an empty playlist.
     */
    public fun toParams(params: TrackIndexParams): Map<String, Any?> =
        mapOf(
            "audioUuid" to params.audio.uuid,
            "documentUuid" to nullToString(params.audio.documentUuid),
            "playlistDocumentUuid" to params.playlist.bookUrn,
            "documentsNotEqual" to (params.audio.documentUuid != params.playlist.bookUrn),
            "playlistTracks" to params.playlist.tracks.size,
            "progress" to ProgressSourceMapper.trackProgressParams(params.progress),
        )
}
