package app.graphql.adapters2

/**
 * The object that ItemsAdapter reads and writes.
 */
data class ItemsHolder(
    val items: List<PlaqueButtonItem?>,
)
