package app.graphql.adapters2

/**
 * The object that ImageAdapter2 reads and writes.
 */
data class PlaqueIconWidget(
    val image: String,
)
