package app.analytics15

/**
 * Pure-data mapper from [ListeningParams] to its analytics payload.
 */
public object ListeningAnalytics {

    /**
     * Both IDs are passed as-is, with no nullToString, so a null value reaches the map as null.
     */
    public fun toParams(params: ListeningParams): Map<String, Any?> =
        mapOf(
            "audioUuid" to params.listening.audiobookUuid,
            "documentUuid" to params.listening.documentUuid,
        )
}
