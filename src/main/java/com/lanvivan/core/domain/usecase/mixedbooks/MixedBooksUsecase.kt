package com.lanvivan.core.domain.usecase.mixedbooks

import app.book.model.Book
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository.Subset
import rx.Completable
import rx.Single

/**
 * Per-type file handling for mixed book lists; removeAllFiles defaults to a no-op for types
 * without it.
 */
interface MixedBooksUsecase<B : Book> {

    /**
     * Remove all persistent files of [B] instance type.
     */
    fun removeAllFiles(): Completable = Completable.complete()

    /**
     * Removing one book goes through removeFiles, so implementations only handle the list case.
     */
    fun removeBook(book: B): Completable = removeFiles(listOf(book))

    /**
     * Remove persistent files of given books.
     */
    fun removeFiles(books: List<B>): Completable

    /**
     * Returns list of [B] entities for given subset
     */
    fun getBooks(subset: Subset): Single<List<B>>

    /**
     * Returns not downloaded [B]s
     */
    fun getNotDownloaded(subset: Subset): Single<List<B>>

    /**
     * Clean-up old temporary files of [B]
     */
    fun cleanupOutdated(): Completable

    fun getDownloadedSizeKb(subset: Subset): Single<Long>
}
