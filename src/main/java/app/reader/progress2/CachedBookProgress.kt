/*
 * Immutable record of one book's reading position: its CFI and integer progress.
 */
package app.reader.progress2

internal data class CachedBookProgress(
    val bookId: String,
    val cfi: String,
    val progress: Int
)
