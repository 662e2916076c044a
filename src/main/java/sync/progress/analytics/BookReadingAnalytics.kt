/*
 * Builds the analytics payload from a reading entity's book and document UUIDs.
 */
package sync.progress.analytics

fun readingToMap(params: BookReadingParams): Map<String, Any> {
    return mapOf(
        "bookUuid" to params.reading.bookUuid,
        "documentUuid" to params.reading.documentUuid,
    )
}
