/*
 * Pure copy helpers that push a privacy flag into content models: bookshelves get a public flag,
 * and books, impressions, quotes, quote groups and posts get it through their book's library card.
 * Each returns a new object and leaves the receiver as it was.
 */
package com.lanvivan.utils

import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Book2
import com.lanvivan.core.model.Comicbook
import model.IBook
import com.lanvivan.core.model.Impression
import app.book.model.ImpressionResource
import com.lanvivan.core.model.Post

/**
 * The flag is inverted: private bookshelves become isPublic = false.
 */
fun Bookshelf.addPrivacySettingsToBookshelf(bookshelvesArePrivate: Boolean): Bookshelf {
    return copy(isPublic = !bookshelvesArePrivate)
}

/**
 * The privacy flag is the library card's; a book without a card (not in the library) is returned
 * unchanged.
 */
fun IBook.addPrivacySettingsToIBook(contentIsPrivate: Boolean): IBook {
    // The when has no else, so it compiles only because these three types cover every IBook.
    return when (this) {
        // A card's privacy is its hidden flag.
        is Book2 -> copy(card = card?.copy(isHidden = contentIsPrivate))
        is Audiobook -> copy(card = card?.copy(isHidden = contentIsPrivate))
        is Comicbook -> copy(card = card?.copy(isHidden = contentIsPrivate))
    }
}

fun Impression.addPrivacySettingsToImpression(contentIsPrivate: Boolean): Impression {
    return copy(resource = resource.addPrivacySettingsToImpressionResource(contentIsPrivate))
}

/**
 * Only resources that are also an IBook are changed; any other resource is returned as it is.
 */
fun ImpressionResource.addPrivacySettingsToImpressionResource(contentIsPrivate: Boolean): ImpressionResource {
    return when (this) {
        is IBook -> addPrivacySettingsToIBook(contentIsPrivate) as ImpressionResource
        else -> this
    }
}

fun Quote.addPrivacySettingsToQuote(contentIsPrivate: Boolean): Quote {
    // The IBook result is cast back to Book so that it fits the quote's book field.
    return copy(book = book.addPrivacySettingsToIBook(contentIsPrivate) as Book)
}

fun Quote.Group.addPrivacySettingsToQuoteGroup(contentIsPrivate: Boolean): Quote.Group {
    return copy(quote = quote.addPrivacySettingsToQuote(contentIsPrivate))
}

fun Post.addPrivacySettingsToPost(contentIsPrivate: Boolean): Post {
    // A post without a book keeps a null book.
    return copy(book = book?.addPrivacySettingsToIBook(contentIsPrivate))
}
