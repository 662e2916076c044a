/*
 * Keeps user bookmarks in a local store: reads turn stored entities into UserBookmark models, and
 * writes save entities with local status "pending" rather than deleting rows. The suspend writes
 * switch to Dispatchers.IO and do their lookup and write inside one
 * transactionRunner.withTransaction block, then call SyncRequests.requestFlush after that block.
 * deleteBookmarkByUuid does the same soft delete through a Completable and runInTransaction, using
 * blocking calls. insertBookmark writes straight to the store, with no lookup, transaction or
 * flush.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.mapNotNullSafely
import app.book.model.ContentValidator
import app.book.model.UserBookmark
import app.util6.SyncRequests
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.entity.table.UserBookmarkEntity
import com.lanvivan.core.data.local.store.BookmarkStoreLocal
import com.lanvivan.core.data.mapper.toActivityEntity
import com.lanvivan.core.data.mapper.toNote
import transaction.TransactionRunner
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.withContext

class BookmarkRepositoryImpl @Inject constructor(
    private val localStore: BookmarkStoreLocal,
    private val transactionRunner: TransactionRunner,
) {
    /**
     * Finds the bookmarks belonging to one of the provided book uuids and converts them to models
     * @param bookUuids - search parameter, uuids of books to fetch bookmarks for
     * @return - observable of new values
     */
    fun observeBookmarks(bookUuids: List<String>): Flowable<List<UserBookmark>> {
        // Each emission of the stored entity list is converted again, so observers get a fresh
        // model list on every store change.
        return localStore.observeBookmarks(bookUuids)
            .map { this.toBookmarksSafely(it) }
    }

    /**
     * Observes the bookmarks of a single book
     * @param bookUuid - search parameter, uuid of the book to filter bookmarks by
     * @return - flow of the book's bookmarks
     */
    fun observeBookmark(bookUuid: String): Flow<List<UserBookmark>> {
        // The single uuid is wrapped in a list and the Rx stream is bridged to a coroutine Flow.
        return observeBookmarks(listOf(bookUuid)).asFlow()
    }

    private fun toBookmarksSafely(bookmarkEntities: List<UserBookmarkEntity>): List<UserBookmark> {
        return bookmarkEntities.mapNotNullSafely { it.toNote() }
    }

    fun insertBookmark(bookmark: UserBookmark): Completable {
        // Uses the same "pending" status and 0L value that createBookmark uses, but skips its
        // duplicate and content checks.
        val eventEntity = bookmark.toActivityEntity("pending", 0L)
        // ignoreElement drops the saved value, so the Completable only reports whether the save
        // finished or failed.
        return localStore.saveSingle(eventEntity).ignoreElement()
    }

    /**
     * Soft-deletes the bookmark found by book uuid and cfi; if none is found, a warning is logged
     * and nothing is written.
     */
    suspend fun deleteBookmark2(bookmark: UserBookmark) {
        withContext(Dispatchers.IO) {
            transactionRunner.withTransaction {
                val local = localStore.fetchBookmarkPage(bookmark.bookUuid, bookmark.cfi)
                if (local == null) {
                    Logger.w("BookmarkRepositoryImpl", "can not delete bookmark $bookmark, not found")
                } else {
                    // The copy keeps every other field and only marks the row removed and pending
                    // before it is written back.
                    val updated = local.copy(
                        isRemoved = true,
                        localStatus = "pending"
                    )
                    localStore.insertSuspending(updated)
                }
            }
            // This runs after the transaction block and also when no bookmark was found.
            SyncRequests.requestFlush()
        }
    }

    /**
     * fromAction defers the blocking work until subscription, so it runs on the subscriber's
     * scheduler.
     */
    fun deleteBookmarkByUuid(uuid: String): Completable = Completable.fromAction { runDeleteBookmark(uuid) }

    private fun runDeleteBookmark(uuid: String) {
        transactionRunner.runInTransaction {
            deleteBookmarkLocally(uuid)
        }
    }

    private fun deleteBookmarkLocally(uuid: String) {
        Logger.debug("BookmarkRepositoryImpl") { "deleteBookmark(): $uuid" }
        // An unknown uuid returns quietly, with no write and no flush request.
        val local = localStore.findByUuid(uuid) ?: return
        // The bookmark is only marked as removed and pending, so the removal can be synced later
        val updated = local.copy(
            isRemoved = true,
            localStatus = "pending"
        )
        // blockingGet waits for the save inside the transaction, so the write finishes before
        // runInTransaction returns.
        localStore.saveSingle(updated).blockingGet()
        // Unlike the suspend versions, the flush is requested while still inside the transaction.
        SyncRequests.requestFlush()
    }

    /**
     * Writes a new pending bookmark only when none exists for the same book uuid and cfi and
     * ContentValidator accepts its content; otherwise it logs a warning.
     */
    suspend fun createBookmark(bookmark: UserBookmark) {
        withContext(Dispatchers.IO) {
            transactionRunner.withTransaction {
                val local = localStore.fetchBookmarkPage(bookmark.bookUuid, bookmark.cfi)

                if (local != null) {
                    Logger.w("BookmarkRepositoryImpl", "can not create bookmark $bookmark, already exists: $local")
                } else {
                    if (!ContentValidator.isValidContent(bookmark.content)) {
                        // The log records the content length to show why the validator refused it.
                        Logger.w("BookmarkRepositoryImpl", "can not create bookmark $bookmark, invalid content size: ${bookmark.content.length}")
                    } else {
                        val entity = bookmark.toActivityEntity("pending", 0L)
                        localStore.insertSuspending(entity)
                    }
                }
            }
            // A flush is requested in every case, including when nothing was created.
            SyncRequests.requestFlush()
        }
    }

    companion object
}
