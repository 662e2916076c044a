package com.lanvivan.app.book2.fargment

import app.book.model.Book2 as Book

// Opens the reader for the book, keeping openReader's other defaults.
internal class OpenReaderReference(
    @JvmField val bookFragment: BookFragment
) : Function1<Book?, Unit> {
    /**
     * The book may be null; openReader gets it as given.
     */
    override fun invoke(book: Book?) {
        bookFragment.openReader(book)
    }
}
