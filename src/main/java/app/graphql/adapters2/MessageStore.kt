package app.graphql.adapters2

/**
 * The object that ResponseStatusAdapter reads and writes.
 */
data class MessageStore(
    val id: String,
    val respCode: Any?,
    val respDesc: String?,
    val status: Any,
)
