/*
 * Forwards each bookmark call to the reading dao, with no logic of its own except
 * getBookmarksByUuids, which looks rows up one at a time. findByUuid overrides the keyed store's
 * lookup with the dao's findItemInfo.
 */
package com.lanvivan.core.data.local.store

import com.lanvivan.core.data.local.entity.table.UserBookmarkEntity
import app.sync6.BookmarkMigration
import com.lanvivan.core.data.local.entity.table.UuidPair
import quote.dao.ReadingDao
import io.reactivex.Flowable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Local store for [UserBookmarkEntity] models.
 */
class BookmarkStoreLocal @Inject constructor(
    private val bookmarkDao: ReadingDao
) : KeyedStore<UserBookmarkEntity>(bookmarkDao, "BookmarkStoreLocal") {

    /**
     * The count of bookmarks still waiting for their book's init uuid, re-emitted on each change.
     */
    fun observeAllBookmarks(): Flow<Int> = bookmarkDao.observeAll()

    fun getBookmarkUuids(): List<BookmarkMigration> = bookmarkDao.loadItemNames()

    fun countBookmarks(): Int = bookmarkDao.countPending()

    fun getAllBookmarks(): List<String> = bookmarkDao.loadAllIds()

    override fun findByUuid(uuid: String): UserBookmarkEntity? = bookmarkDao.findItemInfo(uuid)

    fun getPendingBookmarks(): List<UserBookmarkEntity> = bookmarkDao.loadPendingIds()

    fun deleteByUuids(uuids: List<String>) {
        bookmarkDao.insertItemList(uuids)
    }

    fun updateBookmarks(updates: List<UuidPair>): Int {
        return bookmarkDao.deleteItemsById(updates)
    }

    fun clearAll() {
        bookmarkDao.clearCache()
    }

    fun countDirty(): Int = bookmarkDao.countAll()

    fun observeBookmarks(bookUuids: List<String>): Flowable<List<UserBookmarkEntity>> {
        return bookmarkDao.observeItemsFlowable(bookUuids)
    }

    /**
     * The dao result is cast to a nullable UserBookmarkEntity, so a non-null result of any other
     * type throws ClassCastException.
     */
    suspend fun fetchBookmarkPage(smFileUuid: String?, pageUuid: String?) =
        bookmarkDao.updateItemTitle(smFileUuid, pageUuid) as UserBookmarkEntity?

    fun observeLastSyncTime(): Long {
        return bookmarkDao.getLastSyncTime()
    }

    /**
     * The stored bookmarks with the given uuids, whatever their local status; a uuid with no row is
     * skipped.
     */
    fun getBookmarksByUuids(uuids: List<String>): List<UserBookmarkEntity> {
        // One dao lookup per uuid, so n uuids cost n queries; results follow the input order, and
        // a repeated uuid returns the same row twice.
        return uuids.mapNotNull { bookmarkDao.findItemInfo(it) }
    }
}
