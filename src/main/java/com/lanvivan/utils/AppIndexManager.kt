/*
 * Builds a URL from a book or bookshelf's type and uuid, pairs it with the title through a_2.a,
 * and passes the result to f_2.b(context). The start methods call c and the end methods call a.
 * Each method first logs the uuid at verbose level. Start and end build identical arguments for
 * the same item, so a matching pair always refers to the same title and URL.
 */
package com.lanvivan.utils

import android.content.Context
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Book2
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.ComicBook
import sg.f_2
import tg.a_2

class AppIndexManager(private val context: Context) {

    companion object {
        private const val TAG = "AppIndexManager"
        private const val BOOK_URL = "https://reader.example/books/%s"
        private const val SERIAL_URL = "https://reader.example/serials/%s"
        private const val AUDIOBOOK_URL = "https://reader.example/audiobooks/%s"
        private const val COMICBOOK_URL = "https://reader.example/comicbooks/%s"
        private const val BOOKSHELF_URL = "https://reader.example/bookshelves/%s"

        /**
         * Audiobook is tested before Book2, so an object of both types gets the audiobook pattern.
         * Any other type, including a Book that is none of the four, throws
         * IllegalArgumentException out of the calling start or end method.
         */
        private fun getUrl(bookOrBookshelf: Any): String {
            return when (bookOrBookshelf) {
                is Audiobook -> AUDIOBOOK_URL.format(bookOrBookshelf.uuid)
                is Book2 -> {
                    // Only the exact content type "serial" selects the serial pattern. For
                    // example, a Book2 with uuid abc and type serial gets the serial URL ending in
                    // abc, and any other type gets the book URL.
                    if (bookOrBookshelf.contentType() == "serial") {
                        SERIAL_URL.format(bookOrBookshelf.uuid)
                    } else {
                        BOOK_URL.format(bookOrBookshelf.uuid)
                    }
                }
                is Bookshelf -> BOOKSHELF_URL.format(bookOrBookshelf.uuid)
                is ComicBook -> COMICBOOK_URL.format(bookOrBookshelf.uuid)
                else -> throw IllegalArgumentException("No url for $bookOrBookshelf")
            }
        }
    }

    fun startIndexBook(book: Book) {
        Logger.v(TAG) { "startIndexBook(): uuid = ${book.uuid}" }
        f_2.b(context).c(a_2.a(book.title, getUrl(book)))
    }

    fun endIndexBook(book: Book) {
        Logger.v(TAG) { "endIndexBook(): uuid = ${book.uuid}" }
        f_2.b(context).a(a_2.a(book.title, getUrl(book)))
    }

    fun startIndexBookshelf(bookshelf: Bookshelf) {
        Logger.v(TAG) { "startIndexBookshelf(): uuid = ${bookshelf.uuid}" }
        f_2.b(context).c(a_2.a(bookshelf.title, getUrl(bookshelf)))
    }

    fun endIndexBookshelf(bookshelf: Bookshelf) {
        Logger.v(TAG) { "endIndexBookshelf(): uuid = ${bookshelf.uuid}" }
        f_2.b(context).a(a_2.a(bookshelf.title, getUrl(bookshelf)))
    }
}
