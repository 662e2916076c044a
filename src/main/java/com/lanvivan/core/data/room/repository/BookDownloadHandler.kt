package com.lanvivan.core.data.room.repository

import app.book.model.Book
import sync.SyncHandler
import usecase.DownloadUsecase
import javax.inject.Inject

class BookDownloadHandler @Inject constructor(
    private val downloadUsecase: DownloadUsecase,
) : SyncHandler {
    /**
     * Stops and removes the downloads of the books removed from the library, in a single call.
     */
    override fun handleRemovedBooks(books: List<Book>) {
        downloadUsecase.stopAndRemoveList(books)
    }
}
