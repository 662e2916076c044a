/*
 * Opens Book2Activity for a book picked from a list and always passes the book's uuid.
 */
package com.lanvivan.app.adapters

import android.content.Context
import app.book.model.Book2
import com.lanvivan.app.book2.Book2Activity
import com.lanvivan.core.model.Book

/**
 * Helper function to open book details from list
 */
internal class OpenBookFromListAction(private val context: Context) : (Book) -> Unit {

    override fun invoke(book: Book) {
        openBookDetails(book)
    }

    private fun openBookDetails(book: Book) {
        // The safe cast passes the book itself only when it is a Book2. For any other Book,
        // setBook receives null and the screen has only the uuid.
        Book2Activity.IntentBuilder(context).setUuid(book.uuid).setBook(book as? Book2).start()
    }
}
