package app.books2

/**
 * The object that RangeAdapter reads and writes.
 */
data class CfiFragment(
    val start: String,
    val end: String,
)
