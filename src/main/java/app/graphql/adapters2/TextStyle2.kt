package app.graphql.adapters2

/**
 * The object that ColorAdapter3 reads and writes.
 */
internal data class TextStyle2(
    val color: String,
)
