package app.sync6

/**
 * Holds the library card uuids that failed, each with its count.
 */
class FailedCardUuids(
    val failedLibraryCardUuids: List<ConflictUuid>,
)
