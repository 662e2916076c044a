/*
 * Pairs a book with whether it is available online or offline; the offline case also keeps an
 * exception.
 */
package app.bookload

import app.book.model.Book

sealed class BookAvailability {

    abstract val book: Book

    data class Offline(
        override val book: Book,
        val offlineException: Throwable
    ) : BookAvailability()

    data class Online(
        override val book: Book
    ) : BookAvailability()

    /**
     * Swaps in the new book but keeps the variant and any offline exception.
     */
    fun withBook(book: Book): BookAvailability {
        return when (this) {
            is Offline -> copy(book = book)
            is Online -> copy(book = book)
        }
    }
}
