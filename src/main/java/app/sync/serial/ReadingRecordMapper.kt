/*
 * Lists the reading's serial, episode document and episode UUIDs for error reports.
 */
package app.sync.serial

fun ReadingRecord.toMap(): Map<String, Any?> {
    return mapOf(
        "serialUuid" to reading.serialUuid,
        "episodeDocumentUuid" to reading.episodeDocumentUuid,
        "episodeUuid" to reading.episodeUuid,
    )
}
