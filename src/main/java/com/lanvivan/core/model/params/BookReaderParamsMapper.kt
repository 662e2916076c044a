package com.lanvivan.core.model.params

import app.book.model.Book
import app.book.model.Book2

/**
 * The reader's arguments for opening this book (the reader finds its place itself): an episode of a serial
 * with its serial's uuid, a whole serial as a serial, any other book by its own uuid.
 */
fun Book.toBookReaderParams(): BookReaderParams {
    val book2 = this as? Book2
    val parentUuid = book2?.extraInfo?.parentUuid
    val bookInfo = when {
        book2?.isSerialEpisode == true && parentUuid != null ->
            BookReaderParams.BookInfo.Episode(uuid = uuid, serialUuid = parentUuid)
        book2?.isSerial == true -> BookReaderParams.BookInfo.Serial(uuid = uuid)
        else -> BookReaderParams.BookInfo.RegularBook(uuid = uuid)
    }
    return BookReaderParams(bookInfo)
}
