/*
 * Defines callbacks for user actions on a single book, plus a shared no-op implementation for
 * callers that don't react.
 */
package com.lanvivan.app.views

import app.book.model.Book

interface BookActionListener {
    fun onBookCoverClicked(book: Book)

    fun onBookSelected(book: Book)
    fun onBookLongPressed(book: Book)
    fun onBookDeleted(book: Book)

    companion object {
        // Shared do-nothing instance, usable as a default in place of a nullable listener.
        val EMPTY_LISTENER: BookActionListener = object : BookActionListener {
            override fun onBookCoverClicked(book: Book) {}
            override fun onBookSelected(book: Book) {}
            override fun onBookLongPressed(book: Book) {}
            override fun onBookDeleted(book: Book) {}
        }
    }
}
