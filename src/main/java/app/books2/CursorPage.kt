package app.books2

/**
 * The object that CursorPageAdapter.2 reads and writes.
 */
data class CursorPage(
    val cursor: String,
    val page: List<PageItem>,
)
