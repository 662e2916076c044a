package app.books2

/**
 * The object that KeyValueAdapter reads and writes.
 */
data class KeyValuePair(
    val name: String,
    val value: String,
)
