/*
 * Flattens a LocalProgressOverride into analytics fields, with both differences computed as update
 * minus local.
 */
package app.sync.serial

fun LocalProgressOverride.toMap(): Map<String, Any?> {
    // This is the opposite sign to the comparison mapper: readAt 900 against local timestamp 1000
    // gives timestampsDiff -100.
    return mapOf(
        "serialUuid" to local.serialUuid,
        "episodeUuid" to local.episodeUuid,
        "episodeDocumentUuid" to local.episodeDocumentUuid,
        "localTimestamp" to local.timestamp,
        "updateTimestamp" to update.position.readAt,
        "timestampsDiff" to (update.position.readAt - local.timestamp),
        "localPercent" to local.percent,
        "updatePercent" to update.percent,
        "percentDiff" to (update.percent - local.percent),
        "localSource" to local.source.progressSourceName(),
        "remoteSource" to update.source.progressSourceName(),
    )
}
