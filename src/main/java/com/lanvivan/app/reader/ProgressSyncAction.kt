/*
 * Passes each Book it receives, together with the held activity, to
 * BookReaderActivity.onGetNewProgressFromSync.
 */
package com.lanvivan.app.reader

import com.lanvivan.core.model.Book

internal class ProgressSyncAction(private val activity: BookReaderActivity) : (Book) -> Unit {
    override fun invoke(book: Book) {
        BookReaderActivity.onGetNewProgressFromSync(activity, book)
    }
}
