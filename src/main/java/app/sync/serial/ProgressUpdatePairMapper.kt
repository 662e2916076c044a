/*
 * Builds nested identifier maps for the stored and intended progress entries.
 */
package app.sync.serial

fun ProgressUpdatePair.toMap(): Map<String, Any?> {
    // A missing current entry becomes the string "null" through orNullLiteral, while update is
    // always a nested map of three UUIDs.
    return mapOf(
        "current" to current?.let { current ->
            mapOf(
                "serialUuid" to current.serialUuid,
                "episodeUuid" to current.episodeUuid,
                "episodeDocumentUuid" to current.episodeDocumentUuid,
            )
        }.orNullLiteral(),
        "update" to mapOf(
            "serialUuid" to update.serialUuid,
            "episodeUuid" to update.episodeUuid,
            "episodeDocumentUuid" to update.episodeDocumentUuid,
        ),
    )
}
