/*
 * Broadcasts updated books to collectors of bookUpdates; publish never suspends, and a book is
 * dropped when no one collects or the eight-slot buffer is full.
 */
package app.bookload

import app.book.model.Book
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class BookEvents @Inject constructor() {

    private val events = MutableSharedFlow<Book>(extraBufferCapacity = 8)

    val bookUpdates = events.asSharedFlow()

    fun publish(book: Book) {
        events.tryEmit(book)
    }

    companion object
}
