package app.graphql.adapters2

/**
 * The object that TypenameThumbnailAdapter reads and writes.
 */
data class Until(
    val __typename: String,
    val timeline: TimelineCallbacks,
)
