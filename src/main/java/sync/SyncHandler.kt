package sync

import app.book.model.Book

/**
 * Told by the card synchronizers which books the sync found removed from the user's library, so
 * what was kept of them on the device (downloads) goes too.
 */
interface SyncHandler {
    fun handleRemovedBooks(books: List<Book>)
}
