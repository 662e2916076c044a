package app.analytics15

import sync.progress.analytics.nullToString

/**
 * Pure-data mapper from [AudioPlaylistProgress] to the analytics
 * payload for the `playlistDoesNotMatchProgress` event. Holds no
 * reference to `AppAnalytics`.
 */
public object PlaylistMismatchAnalytics {

    /**
     * The playlist URN is sent raw, while both document UUIDs go through nullToString because they
     * may be null.
     */
    public fun toParams(params: AudioPlaylistProgress): Map<String, Any?> =
        mapOf(
            "playlistDocumentUuid" to params.playlist.bookUrn,
            "progressDocumentUuid" to nullToString(params.progress.documentUuid),
            "audiobookDocumentUuid" to nullToString(params.audio.documentUuid),
            "audiobookUuid" to params.audio.uuid,
            "progress" to ProgressSourceMapper.trackProgressParams(params.progress),
        )
}
