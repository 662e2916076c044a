/*
 * Exposes bookshelf rows through RxJava types by handing each call unchanged to the sync state
 * dao, on top of the shared BaseStore. Nothing here subscribes or picks a scheduler, so callers
 * must subscribe to the returned Single, Maybe and Observable themselves.
 */
package com.lanvivan.core.data.local.store

import com.lanvivan.core.data.local.entity.table.BookshelfEntity
import quote.dao.SyncStateDao
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Local store for bookshelves.
 */
class BookshelfStoreLocal(private val bookshelfDao: SyncStateDao) :
    BaseStore<BookshelfEntity>(bookshelfDao, "BookshelfStoreLocal") {

    fun getAllBookshelves(): Single<List<BookshelfEntity>> {
        return bookshelfDao.loadSyncState()
    }

    fun deleteBookshelf(bookshelfUuid: String) {
        bookshelfDao.markSynced(bookshelfUuid)
    }

    fun clearBookshelves() {
        bookshelfDao.clearAll()
    }

    fun observeBookshelves(): Observable<List<BookshelfEntity>> {
        return bookshelfDao.observeSyncState()
    }

    fun getBookshelfByUuid(uuid: String): Maybe<BookshelfEntity> {
        return bookshelfDao.findSyncState(uuid)
    }
}
