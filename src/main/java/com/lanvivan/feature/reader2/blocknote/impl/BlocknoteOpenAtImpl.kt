/*
 * Finds where to open a book by routing to BlocknoteActivity and suspending until that screen
 * returns an "open_at" result. The result is returned only if it is a CFI-based OpenAt; any other
 * value, or none, gives null.
 */
package com.lanvivan.feature.reader2.blocknote.impl

import android.content.Context
import android.content.Intent
import book.Book
import com.lanvivan.core.model.params.BookReaderParams
import router.Router
import routing.awaitResult
import navigation.NavigationFacade
import javax.inject.Inject
import openat.OpenAtResolver

internal class BlocknoteOpenAtImpl @Inject constructor(private val router: Router) : OpenAtResolver {
    override suspend fun resolveOpenAt(book: Book): BookReaderParams.OpenAt.FromCfi? {
        // The intent is built lazily from a Context supplied by the navigation layer, so this
        // resolver holds no Context of its own.
        val command = NavigationFacade.NavigationCommandBuilder
            .create { context: Context ->
                BlocknoteActivity.OpenIntentBuilder(context)
                    .setBook(book)
                    .createIntent()
            }
        val result = router.awaitResult(command, "open_at")
        return result as? BookReaderParams.OpenAt.FromCfi
    }
}
