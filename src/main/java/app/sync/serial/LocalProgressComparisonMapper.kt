/*
 * Flattens a LocalProgressComparison into analytics fields, with both differences computed as
 * local minus update.
 */
package app.sync.serial

fun LocalProgressComparison.toMap(): Map<String, Any?> {
    // Local timestamp 1000 against readAt 900 gives timestampsDiff 100; the override mapper
    // subtracts the other way round.
    return mapOf(
        "serialUuid" to local.serialUuid,
        "episodeUuid" to local.episodeUuid,
        "episodeDocumentUuid" to local.episodeDocumentUuid,
        "localTimestamp" to local.timestamp,
        "updateTimestamp" to update.position.readAt,
        "timestampsDiff" to (local.timestamp - update.position.readAt),
        "localPercent" to local.percent,
        "updatePercent" to update.percent,
        "percentDiff" to (local.percent - update.percent),
        "localSource" to local.source.progressSourceName(),
        "remoteSource" to update.source.progressSourceName(),
    )
}
