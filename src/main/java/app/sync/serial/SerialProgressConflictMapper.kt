/*
 * Flattens a SerialProgressConflict into identifiers and timestamps, taking the UUIDs from the
 * update.
 */
package app.sync.serial

fun SerialProgressConflict.toMap(): Map<String, Any?> {
    val update = latestUpdate
    val position = update.position
    // timestampDiff is last minus update, so a last timestamp of 500 and a readAt of 450 give 50.
    return mapOf(
        "serialUuid" to update.serialUuid,
        "episodeUuid" to update.episodeUuid,
        "episodeDocumentUuid" to update.episodeDocumentUuid,
        "updateTimestamp" to position.readAt,
        "lastTimestamp" to lastProgress.timestamp,
        "timestampDiff" to lastProgress.timestamp - position.readAt,
    )
}
