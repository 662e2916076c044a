/*
 * Returns copies of models with one boolean flag changed on the book they hold. Impressions,
 * posts, quotes and quote items each copy themselves and pass the flag down to withBookFlag, which
 * is the only place that decides which field the flag lands in. Models without a book of a known
 * subtype come back unchanged.
 */
package com.lanvivan.utils

import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.Quote
import app.book.model.Audiobook
import com.lanvivan.core.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import com.lanvivan.core.model.Impression
import model.ImpressionResource
import com.lanvivan.core.model.Post

fun Bookshelf.withBookshelfFlag(flag: Boolean): Bookshelf {
    return copy(isPinned = flag)
}

fun Book.withBookFlag(flag: Boolean): Book {
    // The same flag means a different field per subtype: recap availability on Book2, explicit on
    // Audiobook, restricted on Comicbook; any other Book is returned as is.
    return when (this) {
        is Book2 -> copy(isRecapAvailableFlag = flag)
        is Audiobook -> copy(explicit = flag)
        is Comicbook -> copy(restricted = flag)
        else -> this
    }
}

/**
 * Only resources that are Books are changed; the result is cast back so callers keep the
 * ImpressionResource type.
 */
fun ImpressionResource.withImpressionFlag(flag: Boolean): ImpressionResource {
    return when (this) {
        is Book -> withBookFlag(flag) as ImpressionResource
        else -> this
    }
}

fun Impression.withViewFlag(flag: Boolean): Impression {
    return copy(
        resource = resource.withImpressionFlag(flag),
    )
}

/**
 * A post without a book keeps a null book.
 */
fun Post.withSeriesFlag(flag: Boolean): Post {
    return copy(
        book = book?.withBookFlag(flag),
    )
}

fun Quote.withQuoteFlag(flag: Boolean): Quote {
    return copy(
        book = book.withBookFlag(flag) as Book2,
    )
}

fun Quote.QuoteItem.withQuoteItemFlag(flag: Boolean): Quote.QuoteItem {
    return copy(
        quote = quote.withQuoteFlag(flag),
    )
}
