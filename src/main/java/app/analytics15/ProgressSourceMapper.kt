/*
 * Converts progress sources, listening progress and player progress into string labels and flat
 * maps for the audio analytics events. audiobookProgressParams is the top-level builder. It
 * combines audiobook and playlist identifiers with two nested maps: the resolved audiobook
 * progress, which progressParams dispatches by subtype, and the player position from
 * playerProgressParams. The object is stateless, and each function only reads its argument.
 */
package app.analytics15

import app.listening.AudioListeningProgress
import app.listening.PlayerProgress
import app.listening.ProgressSource2
import com.lanvivan.data.sync.audio.AudioProgressSource
import sync.progress.analytics.nullToString

/**
 * Pure-data mappings between domain values and the analytics param maps
 * used across the audio analytics events.
 */
public object ProgressSourceMapper {

    /** Translate a [ProgressSource2] into its canonical wire string. */
    public fun playerProgressSourceName(source: ProgressSource2): String = when (source) {
        is ProgressSource2.Audiobook -> "Audiobook"
        is ProgressSource2.Custom -> "Custom"
        is ProgressSource2.LastInMemory -> "LastInMemory"
        is ProgressSource2.PlaylistEmptyFallback -> "PlaylistEmptyFallback"
        is ProgressSource2.TracksOffsetsFallback -> "TracksOffsetsFallback"
        is ProgressSource2.Fallback -> "Fallback"
    }

    /** Translate an [AudioProgressSource] into its canonical wire string. */
    public fun progressSourceName(source: AudioProgressSource): String = when (source) {
        // These labels are lowercase snake_case, unlike the CamelCase labels of
        // playerProgressSourceName. The when has no else branch, so a new AudioProgressSource
        // stops compilation here until it gets a label.
        AudioProgressSource.LOCAL_CONSUMPTION -> "local_consumption"
        AudioProgressSource.SYNC -> "sync"
        AudioProgressSource.CARD -> "card"
        AudioProgressSource.TEXT_TO_AUDIO_SYNC -> "text_to_audio_sync"
        AudioProgressSource.MELDEDOR -> "meldedor"
        AudioProgressSource.REMOTE_GQL -> "remote_gql"
        AudioProgressSource.LOCAL_GQL -> "local_gql"
    }

    /** Flat param map for a [AudioListeningProgress.TotalBased] progress. */
    public fun syncEventParams(params: AudioListeningProgress.TotalBased): Map<String, Any?> =
        mapOf(
            "listenedAt" to params.listenedAt,
            "source" to progressSourceName(source = params.source),
            "percent" to params.percent,
            "audioSeconds" to params.audioSeconds,
        )

    /** Flat param map for a [AudioListeningProgress.TrackBased] progress. */
    public fun trackProgressParams(params: AudioListeningProgress.TrackBased): Map<String, Any?> =
        mapOf(
            "listenedAt" to params.listenedAt,
            "source" to progressSourceName(source = params.source),
            "percent" to params.percent,
            "trackNumber" to params.trackNumber,
            "trackSeconds" to params.trackSeconds,
        )

    /** Flat param map for any sealed [AudioListeningProgress] sub-type. */
    public fun progressParams(params: AudioListeningProgress): Map<String, Any?> =
        when (params) {
            is AudioListeningProgress.TrackBased -> trackProgressParams(params = params)
            is AudioListeningProgress.TotalBased -> syncEventParams(params = params)
        }

    /** Flat param map for a [PlayerProgress]. */
    public fun playerProgressParams(params: PlayerProgress): Map<String, Any?> =
        mapOf(
            "trackIndex" to params.trackIndex,
            "trackSeconds" to params.trackSeconds,
            "playerProgressSource" to playerProgressSourceName(source = params.source),
        )

    /** Full flat param map for the `audioProgressOnStart` / `*Meldedor` events. */
    public fun audiobookProgressParams(params: PlayerProgressParams): Map<String, Any?> {
        // The playlist may be null; then playlistDocumentUuid and documentsNotEqual both receive
        // null before nullToString. Otherwise documentsNotEqual compares bookUrn with the
        // audiobook's documentUuid, so bookUrn "A" against a null documentUuid gives true.
        val audiobook = params.audiobook
        val playlist = params.playlist
        // audioProgress is null when resolveProgress returns null. Otherwise it is a nested map
        // whose keys depend on the subtype: trackNumber and trackSeconds for TrackBased,
        // audioSeconds for TotalBased.
        return mapOf(
            "audioUuid" to audiobook.uuid,
            "documentUuid" to nullToString(audiobook.documentUuid),
            "playlistDocumentUuid" to nullToString(playlist?.bookUrn),
            "documentsNotEqual" to nullToString(playlist?.bookUrn?.let { it != audiobook.documentUuid }),
            "audioDuration" to audiobook.duration,
            "audioProgress" to nullToString(audiobook.resolveProgress()?.let(::progressParams)),
            "playerProgress" to playerProgressParams(params = params.playerProgress),
        )
    }
}
