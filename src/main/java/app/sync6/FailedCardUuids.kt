package app.sync6

/**
 * Holds the library cards that failed to sync, each written out as text.
 */
class FailedCardUuids(
    val failedLibraryCardUuids: List<String>,
)
