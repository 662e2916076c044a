package app.graphql.adapters2

/**
 * The object that TypedTextPropertiesAdapter reads and writes.
 */
data class Item2(
    val __typename: String?,
    val onTextProperties: OnTextProperties?,
)
