package app.graphql.adapters2

/**
 * The object that ColorAdapter4 reads and writes.
 */
data class ColorBackground(
    val color: String?,
)
