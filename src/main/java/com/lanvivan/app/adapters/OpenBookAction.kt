/*
 * Opens Book2Activity for a chosen book and always passes the book's uuid.
 */
package com.lanvivan.app.adapters

import android.content.Context
import app.book.model.Book2
import com.lanvivan.app.book2.Book2Activity
import com.lanvivan.core.model.Book

/**
 * Helper function to open book details
 */
internal class OpenBookAction(private val context: Context) : (Book) -> Unit {

    override fun invoke(book: Book) {
        openBook(book)
    }

    private fun openBook(book: Book) {
        // The full object is passed only when the book is a Book2. Otherwise setBook gets null and
        // only the uuid identifies the book.
        Book2Activity.IntentBuilder(context).setUuid(book.uuid).setBook(book as? Book2).start()
    }

}
