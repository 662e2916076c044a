/*
 * Debug-logs a book served from local storage, with the constructor tag in the message under a
 * fixed log tag.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Book

internal class LocalBookLogger(private val tag: String) : (Book) -> Unit {
    override fun invoke(book: Book) {
        Logger.d("BookRepositoryImpl") { "getBook(): $tag: return from local " + book }
    }
}
