package com.lanvivan.app.views

import app.book.model.Book

interface BookActionListener {
    fun onBookCoverClick(book: Book)

    fun onBookClick(book: Book)
    fun onBookLongClick(book: Book)
    fun onBookMenuClick(book: Book)

    companion object {
        // No-op implementation for callers that need a listener but ignore all book actions.
        val EMPTY_LISTENER: BookActionListener = object : BookActionListener {
            override fun onBookCoverClick(book: Book) {}
            override fun onBookClick(book: Book) {}
            override fun onBookLongClick(book: Book) {}
            override fun onBookMenuClick(book: Book) {}
        }
    }
}
