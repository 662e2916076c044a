/*
 * Converts stored records into reader models: UserBookmark becomes Bookmark field for field, and
 * Quote becomes Marker.
 */
package com.lanvivan.reader.book.data

import app.layout.model.Bookmark
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.reader.marker.Color
import app.book.model.UserBookmark
import app.marker3.Marker

fun UserBookmark.toBookmark(): Bookmark {
    return Bookmark(
        uuid,
        cfi,
        content,
        progress,
    )
}

/**
 * The last argument is true only when the quote's book has a card whose isPrivate is true; a null
 * card gives false.
 */
fun Quote.toReader(): Marker {
    return Marker(
        uuid,
        cfi,
        content,
        comment,
        Color.fromCode(color),
        isHidden,
        progress,
        book.card?.isPrivate == true,
    )
}
