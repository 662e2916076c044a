package app.books2

/**
 * The object that FromShedevrumAdapter reads and writes.
 */
data class Cover2(
    val fromShedevrum: Boolean,
)
