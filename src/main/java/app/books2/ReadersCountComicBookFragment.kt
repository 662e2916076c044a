package app.books2

/**
 * The object that ReadersCountAdapter reads and writes.
 */
data class ReadersCountComicBookFragment(
    val readersCount: Int,
)
