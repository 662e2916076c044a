package app.sync.serial

import sync.progress.analytics.nullToString

/**
 * Nullable fields go through nullToString so each key always carries a printable value.
 */
fun EpisodeLocator.toMap(): Map<String, Any?> {
    return mapOf(
        "episodeUuid" to episodeUuid,
        "cardUuid" to cardUuid.nullToString(),
        "serialUuid" to serialUuid.nullToString(),
        "episodeNumber" to episodeNumber.nullToString(),
    )
}
