/*
 * Wraps the fragment as a (Comicbook?) -> Unit callback; a null comicbook is passed on to
 * openComicReader as null.
 */
package com.lanvivan.app.book2.fargment

import app.book.model.Comicbook

// Forwards to bookFragment.openComicReader(comicbook).
internal class OpenComicReaderReference(
    @JvmField val bookFragment: BookFragment
) : Function1<Comicbook?, Unit> {
    override fun invoke(comicbook: Comicbook?) {
        bookFragment.openComicReader(comicbook)
    }
}
