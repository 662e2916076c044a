package app.graphql.adapters2

/**
 * The object that UntilAdapter reads and writes.
 */
data class TimelineCallbacks(
    val until: Any,
)
