/*
 * Opens the list screen of books related to one captured book, titled with a localized string.
 */
package com.lanvivan.app.adapters

import android.content.Context
import com.lanvivan.R
import com.lanvivan.app.BooksListActivity
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.model.Book

/**
 * Helper function to open related books list
 */
internal class OpenRelatedBooksAction(
    private val context: Context,
    private val book: Book
) : Function0<Unit> {

    override fun invoke() {
        // The book's uuid keys the RELATED_FOR_BOOK query and is also set as the content tracking
        // uuid, so both point to the same book.
        BooksListActivity.BooksListBuilder(context)
            .setParams(BookRepository.Params(BookRepository.ListKind.RELATED_FOR_BOOK, bookUuid = book.uuid))
            .setContentTrackingUuid(book.uuid)
            .setScreenTitle(context.getString(R.string.title_book_related_content))
            .start()
    }
}
