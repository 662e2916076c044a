package app.books2

/**
 * The object that ReadingStatusAdapter reads and writes.
 */
data class ProgressFragment(
    val finished: Boolean,
    val inLibrary: Boolean,
    val progress: Int,
    val isPublic: Boolean?,
)
