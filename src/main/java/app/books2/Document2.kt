package app.books2

/**
 * The object that ProgressUpdateAdapter reads and writes.
 */
data class Document2(
    val uuid: String,
    val currentPosition: FullTextBookFragment.CurrentPosition?,
)
