package app.books2

/**
 * The object that ReadersCountAdapter3 reads and writes.
 */
data class ReadersCount(
    val readersCount: Int,
)
