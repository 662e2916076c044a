/*
 * Suspending step that fetches a book from the remote source through the repository, writes it
 * into local storage and returns the remote copy.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Book

internal class FetchRemoteBookCoroutine(private val repository: BookRepository, private val uuid: String) {
    suspend operator fun invoke(): Book {
        val book = BookRepository.refreshBookFromRemoteBridge(repository, uuid)
        Logger.d("BookRepositoryImpl") { "getBook(): $uuid: return from remote" }
        // Nothing is caught, so a failure in either step propagates and nothing is returned.
        BookRepository.updateLocalFromRemoteBridge(repository, book)
        return book
    }
}
