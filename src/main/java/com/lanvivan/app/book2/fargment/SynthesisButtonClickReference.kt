package com.lanvivan.app.book2.fargment

import com.lanvivan.core.model.Book

// Forwards a synthesis button click to bookFragment.onSynthesisButtonClick(book).
internal class SynthesisButtonClickReference(
    @JvmField val bookFragment: BookFragment
) : Function1<Book?, Unit> {
    /**
     * The book may be null; the fragment method receives it unchanged.
     */
    override fun invoke(book: Book?) {
        bookFragment.onSynthesisButtonClick(book)
    }
}
