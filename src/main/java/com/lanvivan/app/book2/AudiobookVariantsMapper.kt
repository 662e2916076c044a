/*
 * Turns an audiobook's variant list into the presenter's read-button state, passing only the first
 * variant, or null if the list is empty.
 */
package com.lanvivan.app.book2

import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Book2

internal class AudiobookVariantsMapper(
    private val presenter: Audiobook2Presenter,
    private val book: Audiobook
) : (List<Book2>) -> AudiobookVariantsResult {

    override fun invoke(audiobookVariants: List<Book2>): AudiobookVariantsResult =
        presenter.buildReadButtonStateFor(book, audiobookVariants.firstOrNull())
}
