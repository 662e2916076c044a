package com.lanvivan.reader.book.data

import app.book.model.Book2
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.UserProfile
import app.marker3.Marker
import java.util.Date

/**
 * The quote starts with no likes or comments, not liked and not deleted; timestamp is in epoch
 * milliseconds, as taken by Date.
 */
fun Marker.toQuote(
    profile: UserProfile,
    book: Book2,
    quoteBook: Book2?,
    stable: Boolean,
    timestamp: Long,
) =
    Quote(
        id = uuid,
        content = content,
        comment = comment,
        date = Date(timestamp),
        liked = false,
        likesCount = 0,
        commentsCount = 0,
        color = color.colorCode,
        cfi = cfi,
        deleted = false,
        hidden = isHidden,
        position = progress,
        user = profile,
        book = book,
        quoteBook = quoteBook,
        stable = stable,
    )
