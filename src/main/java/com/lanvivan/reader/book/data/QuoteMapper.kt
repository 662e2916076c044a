package com.lanvivan.reader.book.data

import app.book.model.Book
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.UserProfile
import app.marker3.Marker
import java.util.Date

/**
 * The quote starts with no likes or comments and not liked; a quote not yet stable on the server
 * counts as unsynced. timestamp is in epoch milliseconds, as taken by Date.
 */
fun Marker.toQuote(
    profile: UserProfile,
    book: Book,
    quoteBook: Book?,
    stable: Boolean,
    timestamp: Long,
) =
    Quote(
        uuid = uuid,
        content = content,
        comment = comment,
        createdAt = Date(timestamp),
        isLiked = false,
        likesCount = 0,
        commentsCount = 0,
        color = color.colorCode,
        cfi = cfi,
        isUnsynced = !stable,
        isHidden = isHidden,
        progress = progress,
        creator = profile,
        book = book,
        serial = quoteBook,
    )
