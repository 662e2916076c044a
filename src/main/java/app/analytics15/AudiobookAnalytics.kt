package app.analytics15

/**
 * Pure-data mapper from [AudiobookParams] to its analytics payload.
 */
public object AudiobookAnalytics {

    /**
     * All three identifiers are non-null strings and are passed through unchanged.
     */
    public fun toParams(params: AudiobookParams): Map<String, Any?> =
        mapOf(
            "audiobookUuid" to params.audiobookUuid,
            "playlistDocumentUuid" to params.playlistDocumentUuid,
            "audiobookDocumentUuid" to params.audiobookDocumentUuid,
        )
}
