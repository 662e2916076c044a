package app.graphql.adapters2

/**
 * The object that ImageAdapter2 reads and writes.
 */
internal data class PlaqueIconWidget(
    val image: String,
)
