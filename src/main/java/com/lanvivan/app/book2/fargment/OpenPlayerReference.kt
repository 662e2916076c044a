package com.lanvivan.app.book2.fargment

import app.book.model.Audiobook

// Opens the player for the audiobook, keeping openPlayer's other default.
internal class OpenPlayerReference(
    @JvmField val bookFragment: BookFragment
) : Function1<Audiobook?, Unit> {
    /**
     * The audiobook may be null and is passed through unchanged.
     */
    override fun invoke(audiobook: Audiobook?) {
        bookFragment.openPlayer(audiobook)
    }
}
