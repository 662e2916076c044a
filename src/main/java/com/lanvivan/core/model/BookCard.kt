package com.lanvivan.core.model

import app.book.model.Book2

fun ICard.withUploadState(book: Book): ICard {
    // Null when the book is not a Book2 or has no card; the copy then clears isUploaded.
    val uploaded = (book as? Book2)?.card?.isUploaded

    // библиотечная карта — проставляем is_uploaded в card
    if (this is LibraryCard) return copy(isUploaded = uploaded)

    return this
}
