/*
 * Watch-status store that adds a limited getAll query and a single-entity save on top of
 * StoreLocal's operations, both passed straight to the DAO.
 */
package com.lanvivan.core.data.local.store

import quote.dao.WatchStatusDao
import com.lanvivan.core.data.local.entity.table.WatchStatusEntity
import io.reactivex.Completable
import io.reactivex.Single

class WatchStatusStoreLocal(
    private val watchStatusDao: WatchStatusDao
) : StoreLocal<WatchStatusEntity>(
    baseDao = watchStatusDao,
    logTag = "WatchStatusStoreLocal"
) {

    fun getAll(limit: Int): Single<List<WatchStatusEntity>> {
        return watchStatusDao.getAll(limit)
    }

    /**
     * Returns the DAO's Completable as is, so callers get completion only, not the saved entity
     * that saveRx emits.
     */
    fun saveForBook(watchStatusEntity: WatchStatusEntity): Completable {
        return watchStatusDao.save(watchStatusEntity)
    }
}
