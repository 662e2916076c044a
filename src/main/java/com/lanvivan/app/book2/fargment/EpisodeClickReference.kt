/*
 * Wraps the fragment in a (Book) -> Unit value, usable as an episode click callback.
 */
package com.lanvivan.app.book2.fargment

import app.book.model.Book2 as Book

// Forwards an episode click to bookFragment.onEpisodeClick(book).
internal class EpisodeClickReference(
    @JvmField val bookFragment: BookFragment
) : Function1<Book, Unit> {
    override fun invoke(book: Book) {
        bookFragment.onEpisodeClick(book)
    }
}
