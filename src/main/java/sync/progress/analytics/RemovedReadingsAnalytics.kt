/*
 * Sends the reading count and the removed value from the summary as an analytics payload.
 */
package sync.progress.analytics

fun removedReadingsToMap(params: ReadingsRemovedSummary): Map<String, Any> {
    return mapOf(
        "readingsCount" to params.readingsCount,
        "removed" to params.removed,
    )
}
