/*
 * Wraps the fragment in a (Book) -> Unit value so it can be passed as a callback.
 */
package com.lanvivan.app.book2.fargment

import app.book.model.Book2 as Book

// Forwards a book click to bookFragment.onEpisodeClick(book).
internal class BookClickReference(
    @JvmField val bookFragment: BookFragment
) : Function1<Book, Unit> {
    override fun invoke(book: Book) {
        bookFragment.onEpisodeClick(book)
    }
}
