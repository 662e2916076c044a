package com.lanvivan.core.data.local.store

import quote.dao.SyncStateDao
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Local store for bookshelves.
 */
class BookshelfStoreLocal(private val bookshelfDao: SyncStateDao) :
    BaseStore<Any?>(bookshelfDao, "BookshelfStoreLocal") {

    /**
     * The result is untyped, so callers must cast it themselves.
     */
    fun getAllBookshelves(): Single<Any> {
        return bookshelfDao.loadSyncState()
    }

    fun deleteBookshelf(bookshelfUuid: String) {
        bookshelfDao.markSynced(bookshelfUuid)
    }

    fun clearBookshelves() {
        bookshelfDao.clearAll()
    }

    fun observeBookshelves(): Observable<Any> {
        return bookshelfDao.observeSyncState()
    }

    /**
     * Completes empty when no bookshelf matches the uuid.
     */
    fun getBookshelfByUuid(uuid: String): Maybe<Any> {
        return bookshelfDao.findSyncState(uuid)
    }
}
