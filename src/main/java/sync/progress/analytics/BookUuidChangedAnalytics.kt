/*
 * Puts the previous and updated book UUIDs, together with the document UUID, into an analytics
 * payload.
 */
package sync.progress.analytics

fun uuidChangedToMap(params: BookUuidChangedParams): Map<String, Any> {
    return mapOf(
        "bookUuidLast" to params.bookUuidLast,
        "bookUuidUpdated" to params.bookUuidUpdated,
        "documentUuid" to params.documentUuid,
    )
}
