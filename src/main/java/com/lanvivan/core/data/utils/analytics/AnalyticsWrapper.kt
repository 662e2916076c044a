/*
 * Declares the analytics events for adding books, creating bookshelves and placing books on
 * shelves.
 */
package com.lanvivan.core.data.utils.analytics

import com.lanvivan.core.model.Book

interface AnalyticsWrapper {
    fun trackBookAdded(book: Book, isAutoAdded: Boolean)
    fun trackBookshelfCreated(bookshelfUuid: String)
    fun trackBookAddedToShelf(book: Book, bookshelfUuid: String)
}
