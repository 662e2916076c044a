package app.analytics15

import sync.progress.analytics.nullToString

/**
 * Pure-data mapper from [CurrentUpdateParams] to its analytics
 * payload. The current entity may be `null`.
 */
public object CurrentUpdateAnalytics {

    /**
     * Only current may be missing; update is always nested as its own map.
     */
    public fun toParams(params: CurrentUpdateParams): Map<String, Any?> =
        mapOf(
            "current" to nullToString(params.current?.let { current ->
                mapOf(
                    "audioUuid" to current.audiobookUuid,
                    "documentUuid" to current.documentUuid,
                )
            }),
            "update" to mapOf(
                "audioUuid" to params.update.audiobookUuid,
                "documentUuid" to params.update.documentUuid,
            ),
        )
}
