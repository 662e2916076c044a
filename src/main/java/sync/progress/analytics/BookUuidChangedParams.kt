/*
 * Holds the old and new book UUIDs for one document's progress.
 */
package sync.progress.analytics

class BookUuidChangedParams(
    val bookUuidLast: String,
    val bookUuidUpdated: String,
    val documentUuid: String,
)
