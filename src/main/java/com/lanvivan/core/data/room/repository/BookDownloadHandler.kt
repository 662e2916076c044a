package com.lanvivan.core.data.room.repository

import usecase.DownloadUsecase
import sync6.ChatNameResolver
import javax.inject.Inject

class BookDownloadHandler @Inject constructor(
    private val downloadUsecase: DownloadUsecase,
) : ChatNameResolver {
    /**
     * Hands the whole list to the download use case in a single call.
     */
    override fun downloadBooks(books: List<BookModel>) {
        downloadUsecase.download(books)
    }
}
