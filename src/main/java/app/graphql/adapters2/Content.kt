package app.graphql.adapters2

/**
 * The object that ItemsAdapter2 reads and writes.
 */
internal data class Content(
    val items: List<Item>,
)
