package app.books2

/**
 * The object that ListenersCountAdapter reads and writes.
 */
data class ListenersCount(
    val listenersCount: Int,
)
