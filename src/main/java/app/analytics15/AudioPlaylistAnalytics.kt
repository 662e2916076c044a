package app.analytics15

import sync.progress.analytics.nullToString

/**
 * Pure-data mapper from [AudioPlaylistParams] to the
 * `audioPlaylistUpdatedWhilePrepare` analytics payload. The current
 * audiobook progress is nested as a map whose contents come from
 * [ProgressSourceMapper.progressParams].
 */
public object AudioPlaylistAnalytics {

    /**
     * With no playlist, playlistDocumentUuid and documentsNotEqual both go through nullToString,
     * as does audioProgress when resolveProgress returns null.
     */
    public fun toParams(params: AudioPlaylistParams): Map<String, Any?> {
        val audiobook = params.audiobook
        val playlist = params.playlist
        return mapOf(
            "audioUuid" to audiobook.uuid,
            "documentUuid" to nullToString(audiobook.documentUuid),
            "playlistDocumentUuid" to nullToString(playlist?.bookUrn),
            "documentsNotEqual" to nullToString(playlist?.bookUrn?.let { it != audiobook.documentUuid }),
            "audioDuration" to audiobook.duration,
            "audioProgress" to nullToString(audiobook.resolveProgress()?.let(ProgressSourceMapper::progressParams)),
        )
    }
}
