package app.books2

/**
 * The object that ReadersCountAdapter2 reads and writes.
 */
data class ReadersCountTextBookFragment(
    val readersCount: Int,
)
