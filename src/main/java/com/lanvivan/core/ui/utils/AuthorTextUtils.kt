/*
 * Turns an author list into UiText of up to limit comma-joined names; the Book extension applies
 * it to the book's own authors.
 */
package com.lanvivan.core.ui.utils

import com.lanvivan.core.tanker.R
import app.book.model.Author
import app.book.model.Book

fun formatAuthors(authors: List<Author>, limit: Int): UiText {
    val authorsText = authors.take(limit).joinToString {
        it.name
    }.toUiText()
    // Example: three authors with limit 2 give two names followed by the and_other resource.
    if (authors.size <= limit) return authorsText
    return UiText.CombinedResources(arrayOf(authorsText, UiText.StringResource(R.string.and_other)))
}

fun Book.formatBookAuthors(limit: Int): UiText = formatAuthors(authors, limit)
