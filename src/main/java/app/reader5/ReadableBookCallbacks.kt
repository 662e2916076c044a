/*
 * Bundles the handlers for a book item's actions into one value. Five of them get the Book or
 * Book2 the action concerns, and two get no argument.
 */
package app.reader5

import app.book.model.Book
import app.book.model.Book2

/**
 * Callbacks for ReadableBook item actions.
 */
data class ReadableBookCallbacks(
    val onBookClick: (Book) -> Unit,
    val onSyncedBookClick: () -> Unit,
    val onBookLongClick: (Book) -> Unit,
    val onSynthesisClick: (Book2) -> Unit,
    val onShareClick: (Book) -> Unit,
    val onMenuClick: (Book) -> Unit,
    val onFindInterestingBooksClick: () -> Unit
) {
    companion object {
        /**
         * DEFAULT ignores every action, for callers that need a callbacks value but react to
         * nothing. Being a data class, copy can swap in single handlers.
         */
        val DEFAULT = ReadableBookCallbacks(
            onBookClick = { /* No-op */ },
            onSyncedBookClick = { /* No-op */ },
            onBookLongClick = { /* No-op */ },
            onSynthesisClick = { /* No-op */ },
            onShareClick = { /* No-op */ },
            onMenuClick = { /* No-op */ },
            onFindInterestingBooksClick = { /* No-op */ }
        )
    }
}
