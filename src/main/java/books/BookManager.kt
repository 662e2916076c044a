package books

import app.book.model.Book2

/**
 * The book open in the reader, as the EPUB manager and the reader's event reporter ask for it.
 */
interface BookManager {

    /** Suspends until the reader has loaded its book, then returns the book (or episode) whose text is open. */
    suspend fun awaitCurrentBook(): Book2

    /** The book (or episode) whose text is open; waits for it while the reader is loading. */
    suspend fun getCurrentBook(): Book2
}
