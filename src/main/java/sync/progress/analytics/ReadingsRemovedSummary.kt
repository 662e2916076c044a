package sync.progress.analytics

/**
 * How many readings were sent in one batch and how many of them were then deleted locally.
 */
class ReadingsRemovedSummary(
    val readingsCount: Int,
    val removed: Int,
)
